package com.cydenex.ocen.combustibles.domain.delivery;

import java.util.ListResourceBundle;

/**
 * Este recurso se utilizará para mostrar al usuario los mensajes de error ocurridos en la ejucución del servicio.
 * Se utilizan los idiomas soportados para mostrar los mensajes acorde con éstos.
 */
public class CenCmbCommonDeliveryProcessBundle_es extends ListResourceBundle
{

    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Same keys "1" to "12" as the English bundle. Codes are looked up by string key, so
     * renumbering one bundle without the other gives mismatched messages.
     */
    static final Object[][] contents = {
        { "1", "Error al leer los parámetros de implantación" },
        { "2", "Falta un campo obligatorio en el XML de entrada" },
        { "3", "El formato de alguno de los campos del XML de entrada no es correcto" },
        {"4", "Error registro no encontrado en la base de datos"},
        {"5", "Error registro modificado por otro proceso"},
        {"6", "Error borrando el registro"},
        {"7",  "Error La consulta no ha devuelto registros"},
        {"8", "Error El vector no contiene elementos" },
        {"9",  "Error El campo devuelto por la base de datos es nulo"},
        {"10",  "La calidad del lote no está dentro de los límites de rechazo especificados en el contrato"},
        {"11",  "Esa entrega ha sido contabilizada, no se puede autorizar el analisis"},
        {"12",   "Error mientras se actualizaba o se insertaba registros en la tabla cencmb_calidad_resultados"}        
    };

}
