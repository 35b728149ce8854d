package com.cydenex.ocen.combustibles.domain;

import java.util.ListResourceBundle;

/**
 * English texts for the manual load, keyed "1" to "7". The service shown looks up named keys such
 * as "ErrorEmptyList" in the common bundle, not these numbered keys.
 */
public class CenCmbLoadManualInfMercadosBundle_en extends ListResourceBundle
{
    //CAMPO OBLIGATORIO VACIO EN EL XML
    static final Object[][] contents = {
        
        {"1", "Error missing mandatory field in the XML requested"},
        //CAMPO CON EL FORMATO INVALIDO
        {"2", "Error invalid value format in the XML requested"},
        //PARA ESTE CONCEPTO Y ESTA FECHA YA EXISTE UN VALOR
        {"3", "For this concept and this date is found a valor in the Database"},
        //ALGUN REGISTRO A GUARDAR HA SIDO MODIFICADO (O BORRADO) POR OTRO PROCESO
        {"4", "Any of de data to load has been modified by an external process"},
    
        //ERROR INSERTANDO EN LA BASE DE DATOS
        {"5", "Error inserting in the Database"},
        // LA LISTA VIENE VACIA.
        {"6", "The list of register is empty in the requested xml"},
        // ALGUN REGISTRO A INSERTAR YA EXISTE.
        {"7", "Any of de data to insert is found in the Database"}
    };
    

    //----------------------------------------------------
    // Contents
    //----------------------------------------------------

    /**
    * <B><I>getContents</I></B> method<br>
    * Gets the array with the content of the resource bundle
    * in English.
    *
    * @return Array contents of the ResourceBundle.
    */
    public Object[][] getContents()
    {
        // Returns the shared static array, which ListResourceBundle reads to build its key lookup.
        return contents;
    }
}
