package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtRefCodParam;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Helper para acceso a la referencia a cod_param de la tabla CEN_BDT_REF_COD_PARAM
 * 
 * Cada vez que una clave es consultada por primera vez se almacena en un HashMap. De esta forma
 * si es consultada una segunda vez puede sacarse esta información directamente del HashMap y no 
 * hace falta consultar a la base de datos.
 */
public class CenBdiRefCodParamHelper
{
    // mensajes de error
    private static final String szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";

    // relacion clave externa - registro. La clave externa sera el CODIGO_CLAVE
    // de la tabla CENBDT_REF_COD_PARAM
    private static HashMap elementosBD = new HashMap();

    /**
     * Busca en las propiedades una serie de parametros y despues enlaza a la base de datos para buscar
     * 
     * @param conn
     *            Conexion a la bdd
     * @param lReference
     *            Clave a seleccionar
     * @return String retorna el codigo del parametro buscado
     * @throws SQLException
     * @throws CenBusinessRuleException
     */
    public static String getRefCodeParam( Connection conn, long lReference ) throws SQLException,
            CenBusinessRuleException
    {
        // Fallback locale for when the BDI language or country cannot be read from properties.
        // That failure is only logged as a warning, and the lookup goes on with these values.
        String szLanguage = "en";
        String szCountry = "EN";

        try
        {
            szLanguage = CenFilePropertiesHelper.getLanguageBDI();
            szCountry = CenFilePropertiesHelper.getCountryBDI();
        }
        catch ( CenBusinessRuleException e )
        {
            Log.getInstance().warning( e.toString() );
        }

        // The bundle only supplies the text of the NoDataFound error. The cache lookup itself is
        // done by the header overload.
        ResourceBundle errorBundle = ResourceBundle.getBundle( szBundleClassName, new Locale( szLanguage, szCountry ) );
        CenRqHeaderData header = new CenRqHeaderData();
        header.setConn( conn );
        header.setErrBundle( errorBundle );

        return getRefCodeParam( header, lReference );
    }

    /**
     * Busca en las poperties y llama a la base de datos para buscar
     * 
     * @param conn
     *            Conexion a la bdd
     * @param lReference
     *            Clave a seleccionar
     * @param szLanguage
     *            Idioma
     * @param szCountry
     *            Pais
     * @return String retorna el codigo del parametro buscado
     * @throws SQLException
     * @throws CenBusinessRuleException
     */
    public static String getRefCodeParam( Connection conn, long lReference, String szLanguage, String szCountry ) throws SQLException,
            CenBusinessRuleException
    {
        // Unlike the two-argument overload, language and country are used as given, with no
        // fallback.
        ResourceBundle errorBundle = ResourceBundle.getBundle( szBundleClassName, new Locale( szLanguage, szCountry ) );

        CenRqHeaderData header = new CenRqHeaderData();
        header.setConn( conn );
        header.setErrBundle( errorBundle );

        return getRefCodeParam( header, lReference );
    }

    /**
     * Busca primero en el hashmap y, si no esta, lo busca en la BDD
     * 
     * @param header
     *            Objeto de la clase cenRqHeaderData
     * @param lReference
     *            Clave a seleccionar
     * @return String retorna el codigo del parametro buscado
     * @throws SQLException
     * @throws CenBusinessRuleException
     */
    public static synchronized String getRefCodeParam( CenRqHeaderData header, long lReference ) throws SQLException,
            CenBusinessRuleException
    {
        // Entries stay in the static map, shared by every caller, until reset() is called. They
        // never expire on their own.
        CenbdtRefCodParam rowObtained = null;

        // Null is a valid cached result. It means the row exists but its code column is null.
        String szReturn = null;

        // Primero, se mira si lo tenemos ya en el HashMap
        if ( elementosBD.containsKey( new Long( lReference ) ) )
        {
            // containsKey is used rather than a null check on get(). A key cached as null must
            // still be answered without another database read.
            szReturn = (String) elementosBD.get( new Long( lReference ) );
        }
        else
        // Si no lo tenemos en el HashMap nos vamos a base de datos
        {
            // Se obtiene la fila a traves del adaptador
            rowObtained = CenbdtRefCodParam.read( header.getConn(), lReference );

            if ( rowObtained == null )
            {
                // A missing row is never cached, so the next call for the same key queries the
                // database again. The error code is -100 and the message comes from bundle key
                // NoDataFound.
                throw new CenBusinessRuleException( -100, "NoDataFound", header.getErrBundle().getString( "NoDataFound" ) );
            }

            // Se mira si el campo de codigo es nulo
            if ( !rowObtained.isNullCodigo() )
            {
                // No es nulo
                szReturn = rowObtained.getCodigo();

                // ponemos el parametro en nuestra tabla asociativa
                elementosBD.put( new Long( rowObtained.getCodClave() ), rowObtained.getCodigo() );
            }
            else
            {
                // es nulo
                szReturn = null;

                // Ponemos en la tabla asociativa
                elementosBD.put( new Long( rowObtained.getCodClave() ), null );
            }
        }

        // A null here always means a row with a null code. A missing row throws instead.
        return szReturn;
    }

    /**
     * Funcion que lama al metodo getRefCodeParam y maneja la Exception mandandola al log
     * 
     * @param header
     *            Objeto de la clase cenRqHeaderData
     * @param lReference
     *            Clave a seleccionar
     * @return String retorna el codigo del parametro buscado
     */
    public static String getRefCodeParamWithoutException( CenRqHeaderData header, long lReference )
    {
        String szReturn = null;

        try
        {
            // Every exception, including a missing row, ends as a logged error and a null return.
            // Callers therefore cannot tell a missing row from a null code.
            szReturn = getRefCodeParam( header, lReference );
        }
        catch ( Exception e )
        {
            // Lo tragamos... pero lo reportamos al log...
            Log.getInstance().error( e.toString() );
        }

        return szReturn;
    }

    /**
     * Resetea el HashMap, esto es el mapa asociativo que mantiene en memoria los datos de la tabla
     * CEN_BDT_REF_COD_PARAM. Cada vez que entramos a un nuevo ambito o contexto, se recomienda
     * invocar a este metodo.
     * 
     * @return El hashmap modificado
     */
    public static synchronized HashMap reset()
    {
        // Clears the map for all callers. The returned object is the same map instance, not a
        // copy.
        elementosBD.clear();
        return elementosBD;
    }
}
