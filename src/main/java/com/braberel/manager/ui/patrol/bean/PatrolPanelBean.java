package com.braberel.manager.ui.patrol.bean;

/**
 * One meter of a device's patrol: its name and unit, and the reading taken.
 */
public class PatrolPanelBean {
    private String panelName;
    private String panelUnit;
    private String panelData;

    public String getPanelName() {
        return panelName;
    }

    public String getPanelUnit() {
        return panelUnit;
    }

    public void setPanelData(String panelData) {
        this.panelData = panelData;
    }
}
