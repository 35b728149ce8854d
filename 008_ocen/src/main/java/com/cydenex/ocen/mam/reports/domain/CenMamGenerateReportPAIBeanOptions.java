/*
 * Holds the on/off switches that decide which values the PAI report shows, each with a plain
 * getter and setter. No flag is checked against another, and any combination can be set.
 */
package com.cydenex.ocen.mam.reports.domain;

/**
 *
 * Options of the report. Those options determine which values are shown or not
 */
public class CenMamGenerateReportPAIBeanOptions {
    
    private boolean showSO2;
    private boolean showNOX;
    private boolean showPST;
    private boolean showCO;
    private boolean showVolume;
    private boolean rd815;
    private boolean newPAI;
    private boolean termica;
    
    /**
     * Defaults: SO2, NOX, PST, volume and newPAI are on; CO, rd815 and termica are off. A caller
     * that sets nothing gets exactly this layout.
     */
    public CenMamGenerateReportPAIBeanOptions()
    {
        showSO2 = true;
        showNOX = true;
        showPST = true;
        showCO = false;
        showVolume = true;
        rd815 = false;
        newPAI = true;
        termica = false;
    }
    
    public boolean isShowSO2() {
        return showSO2;
    }

    public void setShowSO2(boolean showSO2) {
        this.showSO2 = showSO2;
    }

    public boolean isShowNOX() {
        return showNOX;
    }

    public void setShowNOX(boolean showNOX) {
        this.showNOX = showNOX;
    }

    public boolean isShowPST() {
        return showPST;
    }

    public void setShowPST(boolean showPST) {
        this.showPST = showPST;
    }

    public boolean isShowCO() {
        return showCO;
    }

    public void setShowCO(boolean showCO) {
        this.showCO = showCO;
    }

    public boolean isRd815() {
        return rd815;
    }

    public void setRd815(boolean rd815) {
        this.rd815 = rd815;
    }   

    public boolean isNewPAI() {
        return newPAI;
    }

    public void setNewPAI(boolean newPAI) {
        this.newPAI = newPAI;
    }

    public boolean isTermica()
    {
        return termica;
    }

    public void setTermica(boolean termica)
    {
        this.termica = termica;
    }    
   
    public boolean isShowVolume()
    {
        return showVolume;
    }

    public void setShowVolume(boolean showVolume)
    {
        this.showVolume = showVolume;
    }
}
