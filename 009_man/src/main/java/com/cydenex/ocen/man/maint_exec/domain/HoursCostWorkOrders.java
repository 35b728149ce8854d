package com.cydenex.ocen.man.maint_exec.domain;

/**
 * Holds three hour averages; the values are stored exactly as given, with no range checks.
 */
public final class HoursCostWorkOrders {
    
    public HoursCostWorkOrders() {
    }

  /**
    * Dumps the object.
    * @return java.lang.String The dump of the object.
    */
    @Override
    public String toString() {
        // For example, 2.5, 1.0 and 0 give "HoursCostWorkOrders=> Internal hours:2.5; External
        // hours:1.0; TElement:0.0".
        final StringBuffer str_message = new StringBuffer(_INITIAL_CAPABILITY).append(_LITERAL1);
        str_message.append(_internalHoursAverage).append(_LITERAL2).append(_externalHoursAverage).append(_LITERAL3);
        str_message.append(_cashSettElementHoursAverage);
        return str_message.toString();
    }   

    /**
    * Gets the internal hours average.     
    * @return double Reference of the double value.
    */
    public final double getInternalHoursAverage(){
        return _internalHoursAverage;
    }
    
    /**
    * Sets the internal hours average.
    * @param data Internal hours average
    */
    public final void setInternalHoursAverage(final double data){
        _internalHoursAverage = data;
    }

    /**
    * Gets the external hours average.     
    * @return double Reference of the double value.
    */
    public final double getExternalHoursAverage(){
        return _externalHoursAverage;
    }
    
    /**
      * Sets the external hours average.
     * @param data External hours average
      */
    public final void setExternalHoursAverage(final double data){
        _externalHoursAverage = data;
    }

    /**
    * Gets the element hours average.     
    * @return double Reference of the double value.
    */
    public final double getCashSettElementHoursAverage(){
        return _cashSettElementHoursAverage;
    }
    
    /**
    * Sets the element hours average.
    * @param data Element hours average
    */
    public final void setCashSettElementHoursAverage(final double data){
        _cashSettElementHoursAverage = data;
    }

    /** Internal hours average (0 by default). */
    private double _internalHoursAverage = 0;
    /** External hours average (0 by default). */
    private double _externalHoursAverage = 0;
    /** Element hours average (0 by default). */
    private double _cashSettElementHoursAverage = 0;
    
    private static final String _LITERAL1 = "HoursCostWorkOrders=> Internal hours:";
    private static final String _LITERAL2 = "; External hours:";
    private static final String _LITERAL3 = "; TElement:";
    
    /**
     * This is only the starting buffer size; longer dumps still fit because StringBuffer grows as
     * needed.
     */
    private static final int _INITIAL_CAPABILITY = 50;
}
