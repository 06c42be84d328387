package server;

/** The static web pages the app opens (UrlConfig): agreement, privacy, third-party list. */
final class Pages {
    private Pages() {
    }

    static void register(Router r) {
        r.open("GET", "pages/agreement.html", req -> Reply.html("用户协议",
                "<p>使用本应用即表示您同意本协议。</p>"));
        r.open("GET", "pages/privacy.html", req -> Reply.html("隐私政策",
                "<p>我们仅为提供服务收集必要的信息。</p>"));
        r.open("GET", "pages/third-party.html", req -> Reply.html("第三方信息共享清单",
                "<p>本应用未与第三方共享个人信息。</p>"));
    }
}
