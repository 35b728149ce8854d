package com.cydenex.ocen.combustibles.domain.delivery;

import java.util.ListResourceBundle;

/**
 * Este recurso se utilizará para mostrar al usuario los mensajes de error ocurridos en la ejucución del servicio.
 * Se utilizan los idiomas soportados para mostrar los mensajes acorde con éstos.
 */
public class CenCmbCommonDeliveryProcessBundle_en extends ListResourceBundle
{

    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Numbering differs from the CalculatePeriodTotalQuantity bundles: here "4" is record not
     * found, not an insert error. Keys "1" to "12" must match the Spanish bundle.
     */
    static final Object[][] contents = {
        { "1", "Error reading the implantation parameters" },
        { "2", "Error missing mandatory field in the XML requested" },
        { "3", "Error invalid value format in the XML requested" },
        {"4", "Error register not found in the Database"},
        {"5", "Error register modified by other process"},
        {"6", "Error deleting the register"},
        {"7",  "Error Query no return records"},
        {"8", "Error Vector hasn´t elements" },
        {"9",  "Error Field retrieves from database is null"},
        {"10",  "Lot quality is not between reject limits set into contract"},
        {"11",  "This delivery has been contabilized.This analisys can´t be authorized"},
        {"12",   "Error while update or insert records into table cencmb_calidad_resultados"}        
             
    };

}
