package com.brivivel.tools.bean;

import java.util.List;

/**
 * The server's ad switches. flow lists the package tags whose ads are on ("all" for every one).
 */
public final class ADControlInfo {
    private List<String> flow;

    public final List<String> getFlow() {
        return this.flow;
    }

    public final void setFlow(List<String> flow) {
        this.flow = flow;
    }
}
