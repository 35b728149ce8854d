package com.cydenex.ocen.bdi.bdm.helper;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * One downloaded row. Each field has its own null flag, because the long code cannot hold SQL
 * NULL. All flags start true.
 */
public final class CenBdmDownloadData {
    /**
     * Prints the code, the date and the value with a trailing space, but not the name. An
     * untouched bean prints "0->null:null ".
     */
    public String toString() {
        StringBuffer message = new StringBuffer();
        
        message.append(_codMeasure);
        message.append("->");
        message.append(_measureDate);
        message.append(":");
        message.append(_measureValue);
        message.append(" ");
        
        return message.toString();
    }
    
    public final long getCodMeasure(){
        return _codMeasure;
    }
    public final void setCodMeasure(long lvalue){
        _codMeasure = lvalue;
        _codMeasureNull = false;
    }
    public final void setNullCodMeasure(){
        _codMeasure = 0;
        _codMeasureNull = true;
    }
    public final boolean isNullCodMeasure(){
        return _codMeasureNull;
    }
    
    /**
     * Método que devuelve _measureDate de la clase
     */
    public final String getMeasureDate() {
      return _measureDate;
    }
    /**
     * Método que establece _measureDate de la clase
     */
    public final void setMeasureDate(String tsValue) {
      _measureDate = tsValue;
      // Unlike the other String setters, a null argument here marks the date as null.
      _measureDateNull = (_measureDate == null);
    }
    /**
     * Método que establece _measureDate de la clase a nulo
     */
    public final void setNullMeasureDate() {
      _measureDate = null;
      _measureDateNull = true;
    }

    /**
     * Método que devuelve true si _measureDate es nulo
     */
    public final boolean isNullMeasureDate() {
      return _measureDateNull;
    }

    
    
    /**
     * Método que devuelve _measureValue de la clase
     */
    public final String  getMeasureValue() {
      return _measureValue;
    }
    /**
     * Método que establece _measureValue de la clase
     */
    public final void setMeasureValue(String dValue) {
      // A null argument still leaves the flag false. Call setNullMeasureValue to mark the value
      // null.
      _measureValue = dValue;
      _measureValueNull = false;
    }
    /**
     * Método que establece _measureValue de la clase a nulo
     */
    public final void setNullMeasureValue() {
      _measureValue = null;
      _measureValueNull = true;
    }
    /**
     * Método que devuelve true si _measureValue es nulo
     */
    public final boolean isNullMeasureValue() {
      return _measureValueNull;
    }
    
    
    
    /**
     * Método que devuelve _measureName de la clase
     */
    public final String  getMeasureName() {
      return _measureName;
    }
    /**
     * Método que establece _measureName de la clase
     */
    public final void setMeasureName(String sValue) {
        _measureName = sValue;
        _measureNameNull = false;
    }
    /**
     * Método que establece _measureName de la clase a nulo
     */
    public final void setNullMeasureName() {
        _measureName = null;
        _measureNameNull = true;
    }
    /**
     * Método que devuelve true si _measureName es nulo
     */
    public final boolean isNullMeasureName() {
      return _measureNameNull;
    }
    
    
    
    
    
    /**
     * Carga en el bean los datos del SQL actual
     */
    public final void loadResultSet(ResultSet _rs) throws SQLException{
        // Each wasNull call must follow its own getter directly, since it reports only the last
        // column read. getLong yields 0 for a NULL code.
        _codMeasure = _rs.getLong("COD_MEDIDA");
        _codMeasureNull = _rs.wasNull();
        // The date is kept as the driver's string for FECHA and is not parsed.
        _measureDate =         _rs.getString("FECHA");
        _measureDateNull =         _rs.wasNull();
        _measureValue = _rs.getString("VALOR");
        _measureValueNull = _rs.wasNull();
        _measureName = _rs.getString("DES_MEDIDA");
        _measureNameNull = _rs.wasNull();
    }
    
    
    private long                _codMeasure = 0L;
    private boolean             _codMeasureNull = true;
    private String               _measureDate        = null;
    private boolean           _measureDateNull        = true;
    private String               _measureValue        = null;
    private boolean           _measureValueNull        = true;
    private String            _measureName = null;
    private boolean           _measureNameNull = true;
}
