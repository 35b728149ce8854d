package com.cydenex.ocen.bdi.bdmef.helper;

/**
 * Excepción en el manejo de ficheros.
 */
class CenBdiTBOPEExcepcionFichero extends Exception
{
    /**
     * Carries the message of the SQL or I/O error that stopped the check.
     */
    public CenBdiTBOPEExcepcionFichero()
    {
        super();
    }

    public CenBdiTBOPEExcepcionFichero(String s)
    {
        super(s);
    }
}
