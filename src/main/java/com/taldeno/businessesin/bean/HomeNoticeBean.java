package com.taldeno.businessesin.bean;

/**
 * One entry of the home notice queue (HomeNoticeManager): its id and whether it is showing.
 */
public class HomeNoticeBean {

    private String id;
    /**
     * run is the only field that can change. The queue flips it while the id stays fixed.
     */
    private boolean run;

    public HomeNoticeBean(String id, boolean run) {
        this.id = id;
        this.run = run;
    }

    public String getId() {
        return id;
    }

    public boolean isRun() {
        return run;
    }

    public void setRun(boolean run) {
        this.run = run;
    }
}
