package com.cydenex.ocen.combustibles.domain.delivery;

import java.util.ListResourceBundle;

/**
 * Este recurso se utilizará para mostrar al usuario los mensajes de error ocurridos en la ejucución del servicio.
 * Se utilizan los idiomas soportados para mostrar los mensajes acorde con éstos.
 */
public class CenCmbCommonCalculatePeriodTotalQuantityBundle_es extends ListResourceBundle
{

    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Same keys as the English bundle. A key missing here is looked up along the locale fallback
     * chain, and MissingResourceException is thrown if no bundle has it.
     */
    static final Object[][] contents = {
        { "1", "Error al leer los parámetros de implantación" },
        { "2", "Falta un campo obligatorio en el XML de entrada" },
        { "3", "El formato de alguno de los campos del XML de entrada no es correcto" },
        { "4", "Error al realizar la operación de inserción sobre la base de datos" },
        { "5", "Error registro no encontrado en la base de datos" },
        { "6", "Error registro modificado por otro proceso" },
        { "7", "Error al convertir la cadena en formato numérico" },
        { "8", "Error insertando el registro" },
        { "9", "Error modificando el registro" },
        { "10", "Error borrando el registro" },
        { "11", "La lista de registros a insertar viene vacía en el xml de entrada" } };

}
