package com.zenmerix.dongjianpu.bean;

/**
 * Posted on EventBus to ask the main screen to jump to the mine tab; state -1 means no jump.
 */
public class JumpBean {

    private final int state;

    public JumpBean(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
