package com.cydenex.ocen.lab.analysis.domain;

/**
 * This is the object to transport the task analysis data for insert or update.
 */
public class CenLabTaskAnalysisData
{
    /**
     *         Defines the unique identifier for the Task Analysis
     */
    private String idTaskAnalysis = "";

    /**
     *         Defines the  id of state
     */
    private String idState = "";

    /**
     *         Defines the Identifier Kind of Task. For Example: It is possible that the identifier
     *         indicate which is the kind of Task request
     */
    private String idTypeAction = "";

    /**
    * Constructor of class by default
    */
    public CenLabTaskAnalysisData()
    {

    }

    /**
     * @return Returns the idTaskAnalysis.
     */
    public String getIdTaskAnalysis()
    {
        // All three fields start as empty strings, so getters return "" rather than null until a
        // setter is called.
        return idTaskAnalysis;
    }

    /**
     * @param aIdTaskAnalysis The idTaskAnalysis to set.
     */
    public void setIdTaskAnalysis(final String aIdTaskAnalysis)
    {
        // The value is stored as given. Passing null makes the matching getter return null.
        this.idTaskAnalysis = aIdTaskAnalysis;
    }

    /**
     * @return Returns the idState.
     */
    public String getIdState()
    {
        return idState;
    }

    /**
     * @param aIdState The idState to set.
     */
    public void setIdState(final String aIdState)
    {
        this.idState = aIdState;
    }

    /**
     * @return Returns the idTypeAction.
     */
    public String getIdTypeAction()
    {
        return idTypeAction;
    }

    /**
     * @param aIdTypeAction The idTypeAction to set.
     */
    public void setIdTypeAction(final String aIdTypeAction)
    {
        this.idTypeAction = aIdTypeAction;
    }
}
