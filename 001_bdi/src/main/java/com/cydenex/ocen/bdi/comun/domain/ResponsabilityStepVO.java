package com.cydenex.ocen.bdi.comun.domain;

/**
 * Esta clase se utiliza para almacenar la información de la responsabilidad de un paso
 * 
 */
public class ResponsabilityStepVO {
    /**
     * All fields start null and are stored as given. Accessors drop the field prefixes; for
     * example, numExpirationsDays is read through getExpirationsDays.
     */
    private String          strStep             = null;

    private String          codWorkGroup        = null;

    /**
     * Day counts are boxed Long, so an unset value is null rather than 0 and must be checked
     * before unboxing.
     */
    private Long            numExpirationsDays  = null;

    private Long            numWarningDays      = null;

    /**
     * @return the strStep
     */
    public String getStep() {
        return strStep;
    }

    /**
     * @param ostrStep the strStep to set
     */
    public void setStep(String ostrStep) {
        this.strStep = ostrStep;
    }

    /**
     * @return the codWorkGroup
     */
    public String getCodWorkGroup() {
        return codWorkGroup;
    }

    /**
     * @param ocodWorkGroup the codWorkGroup to set
     */
    public void setCodWorkGroup(String ocodWorkGroup) {
        this.codWorkGroup = ocodWorkGroup;
    }

    /**
     * @return the numExpirationsDays
     */
    public Long getExpirationsDays() {
        return numExpirationsDays;
    }

    /**
     * @param onumExpirationsDays the numExpirationsDays to set
     */
    public void setExpirationsDays(Long onumExpirationsDays) {
        this.numExpirationsDays = onumExpirationsDays;
    }

    /**
     * @return the numWarningDays
     */
    public Long getWarningDays() {
        return numWarningDays;
    }

    /**
     * @param onumWarningDays the numWarningDays to set
     */
    public void setWarningDays(Long onumWarningDays) {
        this.numWarningDays = onumWarningDays;
    }
}
