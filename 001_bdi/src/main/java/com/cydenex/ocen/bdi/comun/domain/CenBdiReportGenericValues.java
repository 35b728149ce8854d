package com.cydenex.ocen.bdi.comun.domain;

import java.sql.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Contiene los datos de relación con medida que se necesitan para la
 * creación de un informe
 * 
 *
 */
public class CenBdiReportGenericValues {
    

    
    
    /**
     * Identificador de la entidad
     */
    private Long    idEntity          = null;
    

    /**
     * Función que se aplicará en el caso de que la MIM sea de tipo AGR. P.E.
     * Sum, Count, Max, Min, Win, Neg
     */
    private String  strFunctionType   = null;

    /**
     * Función que se aplicará en el caso de que el informe lleve un
     * total. P.E. (Tipos Funciones Total)
     */
    private String  idTypeFunctionTotal = null;
    
    /**
     * Fecha efectividad inicio del rango para el que se quieren obtener valores
     * para su print.
     */
    private Date    tsDateBegin       = null;

    /**
     * Fecha efectividad final del rango para el que se quieren obtener valores
     * para su print.
     */
    private Date    tsDateEnd         = null;
    
    /**
     * Tipo por el cual agrupar la entidad: H (hora), D DIA, S SEM, M MES
     */
    private String strPerColumn       = null;
    
    /**
     * Formato del valor a escribir.
     */
    private String strFormatValue     = null;
    
    /**
     * Identificador del estilo que se aplicara a los numeros.
     */
    private long lngIdEstilo;
    
    /**
     * El texto a visualizar en la primera columna en el informe.
     */
    private String strTextColumn = null;
    
    private boolean booCorrValue      = true;
    
    /**
     * Hashmap con las alarmas asociadas a los valores del informe.
     */
    private HashMap      hashAlarms         = null;

    /**
     * Indica si el informe tiene en cuenta la fecha fin al volcar la
     * información o deja formatear una hora más.
     */
    private boolean                                     boFormatEndDate   = true;
    
    /**
     * Usado para informes que no sean horarios y que devuelvan simplemente
     * columnas con los dias, semanas o meses indicados
     * 
     * Lista de unidades de CenBdIReportGenericRowData
     */
    private List listRowValues        = null;
    
    /**
     * Cuando se debe mostrar en el informe la fila de totales aqui se almacenarán
     * los totales para mostrar en esta última fila.
     */
    private String strTotalValue      = "";
    
    /**
     * Permite almacenar el Limite asociado a la Medida Informe.
     */
    private Long loLimitValue = null;

    /**
     * Valor inicial al crear una instancia de la estructura Vector donde se almancenan los objetos
     */
    private static int _INITIAL_SIZE = 25;
    
    
    /**
     * @return Returns the dateBegin.
     */
    public final Date getDateBegin()
    {
        // Returns the stored reference, not a copy. java.sql.Date is mutable, so a caller that
        // changes it also changes this object's range start.
        return tsDateBegin;
    }

    /**
     * @return Returns the idMeasure.
     */
    public final Long getIdMeasure()
    {
        // The measure id is held in idEntity. setIdMeasure writes the same field, so "measure" and
        // "entity" name one value here.
        return idEntity;
    }
    /**
     * @return Returns the perColumn.
     */
    public final String getPerColumn()
    {
        return strPerColumn;
    }

    
    /**
     * @return Returns the dateEnd.
     */
    public final Date getDateEnd()
    {
        return tsDateEnd;
    }

    
    /**
     * @return Returns the strTextColumn.
     */
    public String getTextColumn()
    {
        return strTextColumn;
    }
    
    /**
     * @return Returns the idTypeFunctionTotal.
     */
    public final String getTypeFunctionTotal()
    {
        return idTypeFunctionTotal;
    }

    /**
     * @return Returns the strFunctionType.
     */
    public final String getFunctionType()
    {
        return strFunctionType;
    }

    /**
     * @return Returns the strFormatValue.
     */
    public final String getFormatValue()
    {
        return strFormatValue;
    }

    /**
     * @return Returns the lngIdEstilo.
     */
    public final long getIdEstilo()
    {
        return lngIdEstilo;
    }
    
    public void setCorrValue(boolean booValue)
    {
        booCorrValue = booValue;
    }
    
    public boolean isCorrValue()
    {
        return booCorrValue;
    }
    
    public final boolean getFormatEndDate() 
    {
        return boFormatEndDate;
    }
    
    /**
     * 
     * @param format booleano que indica si el informe tiene en cuenta la fecha fin
     * o deja formatear una hora más debido a su particular uso.
     */
    public final void setFormatEndDate(boolean format) {
        boFormatEndDate = format;
    }
    
    /**
     * En el caso de que se haya calculado el valor del informe, se puede obtener 
     * solo lo valores para indicar flanco en el color de fondo de la celda.
     * Devuelve una lista de strings
     * 
     */
    public final List getListValues()
    {
        // Returns null when listRowValues is empty. Otherwise it returns a new Vector with only
        // the non-null row values, in list order.
        CenBdiReportGenericRowData pData = null;
        
        List vecData = null;
        
        // The result Vector exists only when there is at least one row. With no rows the loop
        // below never runs, so null is returned.
        if(listRowValues.size()> 0)
        {
            vecData = new Vector(_INITIAL_SIZE);
        }
        
        for(int i = 0; i < listRowValues.size(); i++)
        {
            // Every element must be a CenBdiReportGenericRowData; any other type fails this cast
            // with ClassCastException.
            pData = (CenBdiReportGenericRowData)listRowValues.get(i);
            // Rows with a null value are skipped, so an index in the result need not match the
            // index of its row.
            if(pData.getRowDataValue() != null)
            {
                vecData.add(pData.getRowDataValue());
            }
        }
        
        return vecData;
    }
    

    /**
     * En el caso de que se haya calculado el valor del informe, se pued obtener la lista con el valor que contiene la celda
     * junto con su color de fondo asociado.
     * 
     */
    public final List getListRowValues()
    {
        // Returns the list held, not a copy. Changes made through it are seen by getListValues and
        // addListRowData.
        return listRowValues;
    }
    
    /*
     * Devuelve el valor total del informe 
     */
    public final String getTotalValue()
    {
        // Starts as an empty string rather than null, so it can be printed in the totals row
        // before setTotalValue is called.
        return strTotalValue;
    }
    
    /**
     * 
     * @return Returns the limitValue
     */
    public final Long getLimitValue() {
        return loLimitValue;
    }
    
    public final HashMap getAlarmHash()
    {
        // Can be null: the constructor leaves it null until setHashAlarms is called.
        return hashAlarms;
    }
    
    
    /**
     * @param strValue The strTextColumn to set.
     */
    public void setTextColumn(String strValue)
    {
        strTextColumn = strValue;
    }
    
    /**
     * @param strFunctionType The strFunctionType to set.
     */
    public final void setFunctionType(String strFunctionType)
    {
        this.strFunctionType = strFunctionType;
    }
    
    /**
     * @param tsDateBegin The dateBegin to set.
     */
    public final void setDateBegin(Date tsDateBegin)
    {
        this.tsDateBegin = tsDateBegin;
    }

    
    /**
     * @param idMeasure The idMeasure to set.
     */
    public final void setIdMeasure(Long idMeasure)
    {
        this.idEntity = idMeasure;
    }

    /**
     * @param strPerColumn The strPerColumn to set.
     */
    public final void setPerColumn(String strPerColumn)
    {
        this.strPerColumn = strPerColumn;
    }

    

    /**
     * @param tsDateEnd The dateEnd to set.
     */
    public final void setDateEnd(Date tsDateEnd)
    {
        this.tsDateEnd = tsDateEnd;
    }

    

    /**
     * @param strValue The strFormatValue to set.
     */
    public final void setFormatValue(String strValue)
    {
        strFormatValue = strValue;
    }

    
    /**
     * @param lngValue The lngIdEstilo to set.
     */
    public final void setIdEstilo(long lngValue)
    {
        lngIdEstilo = lngValue;
    }

    
    /**
     * @param idTypeFunctionTotal The idTypeFunctionTotal to set.
     */
    public final void setTypeFunctionTotal(String idTypeFunctionTotal)
    {
        this.idTypeFunctionTotal = idTypeFunctionTotal;
    }

    /**
     * @param strValue Asignamos el total del informe
     */
    public final void setTotalValue(String strValue)
    {
        strTotalValue = strValue;
    }

    /**
     * Setter property listRowValues
     * @param listValues Lista de objetos CenBdiReportGenericRowData
     */
    public final void setListRowValue(List listValues)
    {
        // Replaces the list held. addListRowData appends to whatever list is passed here, so it
        // must not be null and must support add.
        listRowValues = listValues;
    }
    
    /**
     * Añade a la lista de valores de las fechas un objeto de tipo CenBdIReportGenericRowData
     * que contendra la fechas de su fila.
     * 
     * @param data Objeto de tipo CenBdIReportGenericRowData
     */
    public final void addListRowData(CenBdiReportGenericRowData data)
    {
        // Appends to the current list; the constructor makes it an empty Vector, so this works
        // without calling setListRowValue first.
        listRowValues.add(data);
        
    }

    /**
     * @param loValue The limitValue to set.
     */
    public final void setLimitValue(Long loValue) {
        loLimitValue = loValue;
    }
    
    /**
     * 
     * @param hashData Se debe sustituir la informacion del hash vacío
     * por otra con el valor para booFlanco de cada valor del 
     * informe.
     */
    public final void setHashAlarms(HashMap hashData)
    {
        hashAlarms = hashData;
    }
    
    /**
     * Constructor de la clase
     */
    public CenBdiReportGenericValues() {
        // Repeats the field initialisers. Only listRowValues gets a new non-null value here, and
        // getListValues and addListRowData depend on it.
        booCorrValue        = true;
        hashAlarms          = null;
        boFormatEndDate     = true;
        listRowValues       = new Vector(_INITIAL_SIZE);
    }    
}
