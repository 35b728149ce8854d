package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.bdi.comunef.helper.CenBdiInterfazCmbMixCmbOpeData;
import com.cydenex.ocen.combustibles.persistence.mixcomb.CencmbPropuestaMix;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Proporciona las funcionalidades necesarias para obtener los Cambios Realizados
 * a los mixes de combustible para el OPE
 */
public class CenCmbInterfazMixCmbOPE
{
    
    /**
     * Name passed to GcqsQuerySystem as the method to run. The query name below is the result set
     * read back after execute, so the two are used as a pair.
     */
    private static final String _STR_METHOD_PROCA_MIX_CMB    = "CENCMB_GET_MIX_CMB_FOR_OPE_PROCA_METHOD";
    private static final String _STR_QUERY_PROCA_MIX_CMB     = "CENCMB_GET_MIX_CMB_FOR_OPE_PROCA_QUERY";
    
    /**
     * Constante con el formato de fecha a trabajar
     */
    public static final String _FORMATO_FECHA = "yyyy-MM-dd HH:mm:ss";

    /**
     * Constante con el formato de fecha para sql a trabajar
     */
    private static final String _FORMAT_DATE_SQL = "YYYY-MM-DD HH24:MI:SS";
    
    /**
     * Owner name used when taking and freeing pooled connections in getMixCmbByGroupChanges. It
     * equals getClass().getName(), which getMixCmbByGroupProca passes instead, and taking and
     * freeing must use the same name.
     */
    public static final String _CLASS_NAME = "com.cydenex.ocen.combustibles.domain.common.CenCmbInterfazMixCmbOPE";
    
    /**
     * Obtiene los subtipos de combustibles de acuerdo a un grupo determinado y la fecha de planificacion
     * 
     * @param alArgs
     * @throws Exception
     */
    public static ArrayList getMixCmbByGroupProca ( ArrayList alArgs ) throws Exception 
    {
        // Only the first element of alArgs is read, and it must be a
        // CenBdiInterfazCmbMixCmbOpeData. An empty alArgs returns an empty list without opening a
        // connection. Any exception, including a wrong element type, is logged and rethrown.
        Pool               dbPool         = null;
        Connection         conn           = null;
        Log                log            = Log.getInstance();
        ArrayList          arrayListReturn = new  ArrayList();
        CenCmbInterfazMixCmbOPE interfazMixCmbOPE  = new CenCmbInterfazMixCmbOPE();
        
        Timestamp       tsFecPlan               = null;
        GcqsQuerySystem querySystem             = null;
        
        
        log.trace("Begin getCmbMixGroup");
        
        try 
        {
            if( alArgs.size() > 0 )
            {
                //Castea los parametros dentro de los objetos managers de negocio
                CenBdiInterfazCmbMixCmbOpeData mixCmbDataIN = (CenBdiInterfazCmbMixCmbOpeData)alArgs.get(0);
                //Obtiene la conexion
                dbPool = Pool.getInstance();
                conn = dbPool.getConnection(
                                            "dbcencom",
                                            interfazMixCmbOPE.getClass().getName()
                                           );
                String    strLanguage           = CenCmbBdiProperties.getInstance().getLanguage();
                String    strCountry            = CenCmbBdiProperties.getInstance().getCountry();
                long      loIdSecGrupo          = mixCmbDataIN.getIdSecGrupo();
                tsFecPlan                       = mixCmbDataIN.getTsFecPlan(); 

                SimpleDateFormat dateFormat = new SimpleDateFormat(_FORMATO_FECHA);
                
                //Obtiene los aguments values
                Vector aux = new Vector();
                aux.addElement(new Long(loIdSecGrupo).toString());
                // Both arguments are sent as text: the group id first (12 goes as "12"), then the
                // planning timestamp in _FORMATO_FECHA.
                aux.addElement(dateFormat.format(tsFecPlan));
                
                Vector vec_ArgumentsValues = new Vector();
                // The arguments are nested as a single row inside an outer Vector.
                vec_ArgumentsValues.addElement( aux );
    
                querySystem = 
                    new GcqsQuerySystem
                    (
                        _STR_METHOD_PROCA_MIX_CMB,
                        vec_ArgumentsValues,
                        (long)0,
                        null,
                        (long)0,
                        strLanguage,
                        strCountry
                    );
                
                querySystem.setConnection(conn);
                querySystem.execute();
                
                ResultSet rs = querySystem.getResultSet( _STR_QUERY_PROCA_MIX_CMB );
                // Each row becomes a new data object, appended in result-set order.
                while( rs.next() )
                {
                    CenBdiInterfazCmbMixCmbOpeData mixCmbDataOUT = new CenBdiInterfazCmbMixCmbOpeData();
                    mixCmbDataOUT.setCodSubtipoComb     ( rs.getLong( "COD_SUBTIPO_COMB" ) );
                    mixCmbDataOUT.setDesSubtipoComb     ( rs.getString( "DES_SUBTIPO_COMB" ) );
                    mixCmbDataOUT.setDesCortSubtipoComb ( rs.getString( "DES_CORT_SUBTIPO" ) );
                    mixCmbDataOUT.setCodCombustible     ( rs.getLong( "COS_COMBUSTIBLE" ) );
                    mixCmbDataOUT.setDesCombustible     ( rs.getString( "DES_COMBUSTIBLE" ) );
                    mixCmbDataOUT.setPorcLimEmision     ( rs.getDouble( "PORC_LIM_EMISION" ) );
                    mixCmbDataOUT.setPorcUtilizOPR      ( rs.getDouble( "PORC_UTILIZ_OPR" ) );
                    mixCmbDataOUT.setPorcDispCentral    ( rs.getDouble( "PORC_DISP_CENTRAL" ) );
                    arrayListReturn.add( mixCmbDataOUT );
                }
            }
        } 
        catch( Exception e ) 
        {
            log.error("ERROR getCmbMixGroup: " + e);
            throw e;
        }
        finally 
        {
            // dbPool stays null when alArgs is empty or Pool.getInstance failed, so nothing is
            // freed then. conn can still be null here if getConnection threw.
            if ( dbPool != null )
            {
                dbPool.freeConnection(
                                        "dbcencom",
                                        interfazMixCmbOPE.getClass().getName(),
                                        conn
                                     );
            }
            conn = null;
        }
        
        log.trace("End getCmbMixGroup");
        return  arrayListReturn;
    }
    
    /**
     * Obtiene el Lstado de Grupos, Mixes que son parte de las modificaciones de un dia en particular. 
     * Se devuelven las fechas de las actualizaciones por grupo en un HashMap dentro de un List
     *  
     * @param alArgs ArrayList con la lista  de elementos que se quieren buscar y al final la fecha que se busca
     * @return List
     * @throws Exception
     */
    public static List getMixCmbByGroupChanges ( ArrayList alArgs ) throws Exception 
    {
        // alArgs holds element ids first and a java.sql.Date last. The result is always a
        // one-element list whose entry is a HashMap from a Long id to an ArrayList of
        // FEC_ACTUALIZACION values. The map is empty when there are no ids or no matches. Any
        // exception is logged and rethrown.
        Pool               dbPool                = null;
        Connection         conn                  = null;
        Log                log                   = Log.getInstance();
        HashMap            hmReturn              = new HashMap();
        int                intNumGroups          = 0;
        int                intNumChanges         = 0;
        String             strWhere              = null;
        String             strOrder              = null;
        Date               dateFecPlan           = null;
        SimpleDateFormat   dateFormat            = null;
        Calendar           calNextDay            = Calendar.getInstance();
        List               listChanges            = null;
        CencmbPropuestaMix pCencmbPropuestaMix    = null;
        Long               loIdSeqElements       = null;
        List               listFecAct             = null;
        List                listResult             = new ArrayList(1);
        
        log.trace("Begin getMixCmbByGroupChanges");
        
        try 
        {
            if( alArgs.size() > 0 )
            {
                //Obtiene la conexion
                dbPool = Pool.getInstance();
                conn = dbPool.getConnection(
                                            "dbcencom",
                                            CenCmbInterfazMixCmbOPE._CLASS_NAME
                                           );
                //Arma la clausula where
                strWhere = "ID_SECUENCIAL_ELEMENTOS IN ( ";
                // Stops one short of the end because the last argument is the date, not an id. For
                // [5, " 7", fecha] this builds "ID_SECUENCIAL_ELEMENTOS IN ( 5,7,".
                for (
                        intNumGroups = 0 ; 
                        intNumGroups < ( alArgs.size() - 1 ); 
                        intNumGroups++
                    )
                {
                    // Each id is turned into a long before concatenation, so only digits reach the
                    // IN list. A non-numeric id throws.
                    strWhere = strWhere + toIdSecuencial( alArgs.get( intNumGroups ) ) + ",";
                }
                
                //Si existen grupos que revisar
                if ( intNumGroups  > 0 )
                {
                    // Drops the trailing comma left by the loop, giving "ID_SECUENCIAL_ELEMENTOS
                    // IN ( 5,7)". When only the date is passed, the loop never runs and no query
                    // is made.
                    strWhere = strWhere.substring( 0, strWhere.length()-1 );
                    strWhere = strWhere + ")";
                    
                    //Obtiene la fecha a revisar y le suma 1 dia
                    dateFecPlan = (java.sql.Date) alArgs.get( alArgs.size() - 1 );
                    
                    // The window runs from the given Date, including any time of day it carries,
                    // to one calendar day later in the default time zone. The upper bound is
                    // exclusive, so a row stamped exactly at the next start falls only in the
                    // following day.
                    calNextDay.setTime( new java.util.Date( dateFecPlan.getTime() ) );
                    calNextDay.add( Calendar.DATE, 1 );
                    
                    dateFormat = new SimpleDateFormat( _FORMATO_FECHA );
                    
                    // _FORMATO_FECHA and _FORMAT_DATE_SQL describe the same layout on the Java and
                    // SQL sides. Changing one without the other makes TO_DATE reject the text.
                    strWhere = strWhere + 
                                " AND FEC_ACTUALIZACION >= " + 
                                "TO_DATE ('" + 
                                    dateFormat.format( dateFecPlan ) + "'," + 
                                    "'" + CenCmbInterfazMixCmbOPE._FORMAT_DATE_SQL + "'" + 
                                ")" + 
                                " AND FEC_ACTUALIZACION < " + 
                                "TO_DATE ('" + 
                                    dateFormat.format(calNextDay.getTime()) + "'," + 
                                    "'" + CenCmbInterfazMixCmbOPE._FORMAT_DATE_SQL + "'" + 
                                ")";
                    
                    //Arma la clausula order
                    strOrder = "ID_SECUENCIAL_ELEMENTOS DESC,FEC_ACTUALIZACION DESC";
                    
                    //Realiza el seek
                    listChanges = 
                                    CencmbPropuestaMix.search
                                    (
                                        conn,
                                        strWhere,
                                        strOrder
                                    );
                    
                    if ( listChanges != null )
                    {
                        intNumChanges = listChanges.size();
                        for ( 
                                intNumGroups = 0; 
                                intNumGroups < intNumChanges; 
                                intNumGroups++ 
                            )
                        {
                            // Rows come ordered by id and then by date, both descending, so each
                            // id's date list ends up newest first.
                            pCencmbPropuestaMix = (CencmbPropuestaMix)listChanges.get ( intNumGroups );
                            //se obtiene el id de elementos de la entidad
                            loIdSeqElements = new Long ( pCencmbPropuestaMix.getIdSecuencialElementos() );
                            //se revisa el hasmap
                            if ( hmReturn.containsKey( loIdSeqElements ) )
                            {
                                //se obtiene la lista de fechas del hashMap
                                listFecAct = (ArrayList)hmReturn.get( loIdSeqElements );
                                listFecAct.add( pCencmbPropuestaMix.getFecActualizacion() );
                                //actualiza el hasmap
                                hmReturn.put( 
                                                loIdSeqElements,
                                                listFecAct
                                            );
                            }
                            else
                            {
                                //se crea una lista de fechas
                                listFecAct = new ArrayList();
                                listFecAct.add( pCencmbPropuestaMix.getFecActualizacion() );
                                //agrega la lista al hasmap
                                hmReturn.put( 
                                                loIdSeqElements,
                                                listFecAct
                                            );
                            }
                        }
                    }
                }
            }
        } 
        catch( Exception e ) 
        {
            e.printStackTrace();
            log.error("ERROR getCmbMixGroup: " + e);
            throw e;
        }
        finally 
        {
            if ( dbPool != null )
            {
                dbPool.freeConnection(
                                        "dbcencom",
                                        CenCmbInterfazMixCmbOPE._CLASS_NAME,
                                        conn
                                     );
            }
            conn = null;
        }
        
        log.trace("End getMixCmbByGroupChanges");
        // Added after the finally block, so the one-element list is returned only when the search
        // did not fail.
        listResult.add ( hmReturn );
        return  ( listResult );
    }

    /**
     * Convierte un identificador de elementos a su valor numerico
     */
    private static long toIdSecuencial ( Object objId )
    {
        // Numbers are truncated by longValue (7.9 becomes 7). Anything else is parsed from its
        // trimmed text, so null becomes "null" and throws NumberFormatException.
        if ( objId instanceof Number )
        {
            return ( (Number) objId ).longValue();
        }
        return Long.parseLong( String.valueOf( objId ).trim() );
    }

}
