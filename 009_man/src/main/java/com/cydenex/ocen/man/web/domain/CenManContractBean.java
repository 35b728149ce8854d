package com.cydenex.ocen.man.web.domain;

import com.cydenex.ocen.util.ObjectAnalyzer;

import java.util.ArrayList;
import java.util.Date;

public class CenManContractBean
{

    private long _contractCode = 0;
    private long _node;
    private String _contractName = "";
    private Date _dateFromFilter;
    private Date _dateToFilter;
    private ArrayList _arrayStatesFilter;

    public CenManContractBean()
    {
        _node = 0;
        _arrayStatesFilter = new ArrayList();
    }

    /**
     * Sets default values.
     */
    public void setDefault()
    {
        _contractCode = 0;
        _node = 0;
    }

    public String toString()
    {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * @return Returns the contractCode.
     */
    public final long getContractCode()
    {
        return _contractCode;
    }

    /**
     * @return Returns the _contractName.
     */
    public final String getContractName()
    {
        return _contractName;
    }

    /**
     * @return Returns the node.
     */
    public final long getNode()
    {
        return _node;
    }

    /**
     * @return Returns the _arrayStatesFilter
     */
    public ArrayList getStatesFilter()
    {
        return _arrayStatesFilter;
    }

    /**
     * @return Returns the _dateFromFilter.
     */
    public Date getDateFromFilter()
    {
        return _dateFromFilter;
    }

    /**
     * @return Returns the _dateToFilter.
     */
    public Date getDateToFilter()
    {
        return _dateToFilter;
    }

    public boolean hasStatesFilter(String state)
    {
        return _arrayStatesFilter.contains(state);
    }

    /**
     * @param contractCode
     *            The contractCode to set.
     */
    public final void setContractCode(long contractCode)
    {
        _contractCode = contractCode;
    }

    /**
     * @param contractName
     *            The contractName to set.
     */
    public final void setContractName(String contractName)
    {
        _contractName = contractName;
    }

    /**
     * @param node
     *            The node to set.
     */
    public final void setNode(long node)
    {
        _node = node;
    }

    /**
     * @param _date
     *            The _dateFromFilter to set.
     */
    public void setDateFromFilter(Date _date)
    {
        _dateFromFilter = _date;
    }

    /**
     * @param _date
     *            The _dateToFilter to set.
     */
    public void setDateToFilter(Date _date)
    {
        _dateToFilter = _date;
    }

    /**
     * @param _array
     *            The _arrayStatesFilter to set.
     */
    public void setStatesFilter(ArrayList _array)
    {
        _arrayStatesFilter = _array;
    }

}
