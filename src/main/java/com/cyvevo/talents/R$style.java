/*
 * Holds integer resource IDs for the app's styles and themes. Each value has package 0x7f, type
 * 0x13 and a 16-bit entry index. Callers pass them to calls such as Activity.setTheme or a Dialog
 * theme argument, and the private constructor leaves the static fields as the only members callers
 * use.
 */
package com.cyvevo.talents;

public final class R$style {
  public static final int ActivityTheme = 0x7f130000;

  public static final int AppTheme = 0x7f13000e;

  public static final int BaseDialogStyle = 0x7f130124;

  public static final int BottomAnimStyle = 0x7f130125;

  public static final int CustomTabTextAppearance = 0x7f13012c;

  public static final int CustomTabTextAppearanceNormal = 0x7f13012d;

  public static final int CustomTabTextAppearanceSelected = 0x7f13012e;

  public static final int DialogTheme = 0x7f130130;

  public static final int DividerStyle = 0x7f130131;

  public static final int EmployeeDetailTabStyle = 0x7f130132;

  public static final int EmployeeDetailTabTextAppearance = 0x7f130133;

  public static final int GrayDividerStyle = 0x7f130135;

  public static final int IOSAnimStyle = 0x7f130136;

  public static final int LeftAnimStyle = 0x7f130137;

  public static final int LogoutDialogStyle = 0x7f130139;

  public static final int MyDialogStyle = 0x7f13014f;

  public static final int MyDialogStyles = 0x7f130150;

  public static final int PopupAnimation = 0x7f130167;

  public static final int RLBillStyle = 0x7f130168;

  public static final int RightAnimStyle = 0x7f130169;

  public static final int ScaleAnimStyle = 0x7f13017c;

  public static final int SplashActivityTheme = 0x7f1301bb;

  public static final int Theme_Application = 0x7f13024f;

  public static final int TopAnimStyle = 0x7f130315;

  /**
   * Uppercase names such as Transparent at 0x0317 come before lowercase ones such as
   * dialogWindowAnim at 0x049a, following character-code order. The entries jump between them, so
   * the IDs carry no meaning beyond identity.
   */
  public static final int Transparent = 0x7f130317;

  public static final int dialogWindowAnim = 0x7f13049a;

  public static final int mainRadioButtonStyle = 0x7f13049b;

  public static final int main_menu_animStyle = 0x7f13049c;

  private R$style() {
  }
}
