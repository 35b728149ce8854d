/*
 * Plain holder for one historical-data query row, with getters and setters and no logic. Several
 * accessor names differ from their fields: getLoIdEntity and getLoIdGroupInfo read and write
 * idEntity and idGroupInfo, and getDateInfoEnd and getUserUpdate map to tsDateInfoEnd and
 * strUserUpdate.
 */
package com.cydenex.ocen.bdi.ig.domain;

import java.sql.Timestamp;

public class CenBdiIgHistDataQueryInfo {


    //attributes
    private long    idEntity;
    /**
     * Primitive long, so an unset group reads as 0 rather than null.
     */
    private long    idGroupInfo;
    private String  strDescription;
    private long    idFilterPeriod;
    private String  strPeriodicity;
    /**
     * Read and written through isBatch and setBatch; it starts false.
     */
    private boolean booIsBatch;
    private Timestamp tsDateGeneration;
    private Timestamp tsDateInfo;

    private String  strObservations;
    private String  strCalcField;

    //campos especiales para query
    private boolean booIsHistData;
    private boolean booIsManInfo;
    private long    idHistData;

    private String strUserUpdate;

    /**
     * Kept apart from tsDateInfo, and setDateInfoEnd writes only this field.
     */
    private Timestamp tsDateInfoEnd;
    
    //Informacion del grupo de Informacion
    private long idSeqGroupInfo;

    // methods
    public long getLoIdEntity()
    {
        return idEntity;
    }

    public void setLoIdEntity(long idEntity)
    {
        this.idEntity = idEntity;
    }

    public long getLoIdGroupInfo()
    {
        return idGroupInfo;
    }

    public void setLoIdGroupInfo(long idGroupInfo)
    {
        this.idGroupInfo = idGroupInfo;
    }

    public String getStrDescription()
    {
        return strDescription;
    }

    public void setStrDescription(String strDescriptionVal)
    {
        this.strDescription = strDescriptionVal;
    }

    /**
     * idFilterPeriod is a primitive long, so an absent period reads as 0.
     */
    public void setIdFilterPeriod(long idFilterPeriod)
    {
        this.idFilterPeriod = idFilterPeriod;
    }

    public long getIdFilterPeriod()
    {
        return idFilterPeriod;
    }


    public String getStrPeriodicity()
    {
        return strPeriodicity;
    }

    public void setStrPeriodicity(String strPeriodicityVal)
    {
        this.strPeriodicity = strPeriodicityVal;
    }


    public boolean isBatch()
    {
        return booIsBatch;
    }

    public void setBatch(boolean isBatch)
    {
        this.booIsBatch = isBatch;
    }


    public Timestamp getTsDateGeneration()
    {
        return tsDateGeneration;
    }

    public void setTsDateGeneration(Timestamp tsDateGenerationVal)
    {
        this.tsDateGeneration = tsDateGenerationVal;
    }

    public Timestamp getTsDateInfo()
    {
        return tsDateInfo;
    }

    public void setTsDateInfo(Timestamp tsDateInfoVal)
    {
        this.tsDateInfo = tsDateInfoVal;
    }

    public String getStrObservations()
    {
        return strObservations;
    }

    public void setStrObservations(String strObservationsVar)
    {
        this.strObservations = strObservationsVar;
    }


    public String getStrCalcField()
    {
        return strCalcField;
    }

    public void setStrCalcField(String strCalcFieldVal)
    {
        this.strCalcField = strCalcFieldVal;
    }



    public boolean isHistData()
    {
        return booIsHistData;
    }

    public void setHistData(boolean isHistData)
    {
        this.booIsHistData = isHistData;
    }

    public boolean isManInfo()
    {
        return booIsManInfo;
    }

    public void setManInfo(boolean isManInfo)
    {
        this.booIsManInfo = isManInfo;
    }

    public long getIdHistData()
    {
        return idHistData;
    }

    public void setIdHistData(long loIdHistData)
    {
        this.idHistData = loIdHistData;
    }
    
    public String getUserUpdate()
    {
        return strUserUpdate;
    }
   
    public void setUserUpdate(String strUser){
        // Stores the given value as it is, including null.
        this.strUserUpdate = strUser;
    }

    /**
     * @return the tsDateInfoEnd
     */
    public Timestamp getDateInfoEnd() {
        return tsDateInfoEnd;
    }

    /**
     * @param tsDateInfo the tsDateInfoEnd to set
     */
    public void setDateInfoEnd(Timestamp tsDateInfo) {
        // The parameter is named tsDateInfo, but only tsDateInfoEnd changes; the tsDateInfo field
        // is set through setTsDateInfo.
        this.tsDateInfoEnd = tsDateInfo;
    }

    /**
     * @return the idSeqGroupInfo
     */
    public long getIdSeqGroupInfo() {
        return idSeqGroupInfo;
    }

    /**
     * @param idSeqGroupInfo the idSeqGroupInfo to set
     */
    public void setIdSeqGroupInfo(long idSeqGroupInfo) {
        // Overwrites any earlier value without a check, so 0 or a negative number is stored as
        // given.
        this.idSeqGroupInfo = idSeqGroupInfo;
    }

}
