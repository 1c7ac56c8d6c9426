// Stand-in for ShareSDK's Platform (one share target such as a microblog); only its name is read.
package cn.sharesdk.framework;

public class Platform {
    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
