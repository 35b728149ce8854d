/*
 * Serializable holder for three error strings and an output array; every field starts null and is
 * read and written only through plain getters and setters, with no checks between them.
 */
package com.cydenex.ocen.interfaces.webservices;

import java.io.Serializable;

/**
 * Resultado de callInterface del servicio web: codigo, mensaje y mensaje extendido del error,
 * y los datos de salida de la interfaz.
 */
public class CenBdiWebServiceOutputData implements Serializable {

    private String str_error_code = null;
    private String str_error_msg = null;
    private String str_error_extmsg = null;
    /**
     * The setter stores the caller's array and the getter returns that same reference, so later
     * changes to the array show through this holder.
     */
    private Object[] data_output = null;

    public String getStr_error_code() {
        return str_error_code;
    }

    public void setStr_error_code(String str_error_code) {
        this.str_error_code = str_error_code;
    }

    public String getStr_error_msg() {
        return str_error_msg;
    }

    public void setStr_error_msg(String str_error_msg) {
        this.str_error_msg = str_error_msg;
    }

    public String getStr_error_extmsg() {
        return str_error_extmsg;
    }

    public void setStr_error_extmsg(String str_error_extmsg) {
        this.str_error_extmsg = str_error_extmsg;
    }

    public Object[] getData_output() {
        return data_output;
    }

    public void setData_output(Object[] data_output) {
        this.data_output = data_output;
    }
}
