package com.cyvevo.talents.bean
