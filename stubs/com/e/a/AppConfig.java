// Stand-in for a rate-prompt library's configuration, under the shortened name the app uses.
// Only keeps the settings.
package com.e.a;

public class AppConfig {
    private static Options options;

    public static void apply(Options options) {
        AppConfig.options = options;
    }

    public static class Options {
        final int installDays;
        final int launchTimes;

        public Options(int installDays, int launchTimes) {
            this.installDays = installDays;
            this.launchTimes = launchTimes;
        }
    }
}
