package usa.titan.launcher.iconpack;

public class IconPackProvider {

    /**
     * What an appfilter entry names for one component: a drawable, or a calendar prefix.
     */
    public static class IconInfo {
        public String drawable;
        public String prefix;
    }
}
