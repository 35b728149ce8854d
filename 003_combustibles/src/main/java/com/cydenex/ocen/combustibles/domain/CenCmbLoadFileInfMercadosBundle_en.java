package com.cydenex.ocen.combustibles.domain;

import java.util.ListResourceBundle;

/**
 * English texts for the file load of market information, keyed by numeric strings. The keys must
 * match those in the Spanish bundle so a lookup resolves in either locale. Each Spanish comment
 * labels the entry below it.
 */
public class CenCmbLoadFileInfMercadosBundle_en extends ListResourceBundle
{
//  IMPLANTACION NO EXISTE
    static final Object[][] contents = {
    		
        {"1", "Error reading the implantation parameters"},
        //CAMPO OBLIGATORIO VACIO EN EL XML
        {"2", "Error missing mandatory field in the XML requested"},
        //CAMPO CON EL FORMATO INVALIDO
        {"3", "Error invalid value format in the XML requested"},
        //ALGUN REGISTRO A BORRAR NO EXISTE
        {"4", "Any of de data to delete is not found in the Database"},
        //ALGUN REGISTRO A BORRAR HA SIDO MODIFICADO (O BORRADO) POR OTRO PROCESO
        {"5", "Any of de data to delete has been modified by an external process"},
        //NO SE PUEDEN BORRAR DATOS CONSOLIDADOS
        {"6", "You can't delete consolidates data"},
        //ERROR BORRANDO EN LA BASE DE DATOS
        {"7", "Error deleting in the Database"},
       // ERROR EL FORMATO NO EXISTE EN LA TABLA
        {"8", "Error format is not found in the table"},
        // ERROR VALOR NO VALIDO DE PERIODICIDAD EN LA TABLA
        {"9", "Error invalid value Periodicidad in the table"},
        // ERROR VALOR NO VALIDO EN LA FECHA DEL CONCEPTO DEL FICHERO
        {"10", "Error invalid value concept date in the file"},
        // ERROR INSERTANDO EN LA BASE DE DATOS
        {"11", "Error inserting in the Database"}
    };

    //----------------------------------------------------
    // Contents
    //----------------------------------------------------

    /**
     * Gets the array with the content of the resource bundle
     * in English.
     *
     * @return Array contents of the ResourceBundle.
     */
    public Object[][] getContents()
    {
        // Returns the shared static array. ListResourceBundle reads it to build its key lookup, so
        // its keys must be unique.
        return contents;
    }
}
