package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresBdm;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.Session;
import isf.servlets.User;
import isf.util.log.Log;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkException;
import isf.util.timer.WorkManagerHelper;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenMamMeasurementsInsertInterface 
{

    private static final int _INITIAL_SIZE = 25;
    private static final String _PROFILE = "dbProfile";
    private static final String _CLASS_NAME = "com.cydenex.ocen.mam.measures.domain.CenMamMeasurementsInsertInterface";
    private static final String _MEASURE_ADQ = "ocen.medioambiente.CenMamMeasurementsAdquisition";
    private static final String _USER_NAME = "userName";
    private static final String _LANGUAGE_CODE = "languageCode";
    private static final String _COUNTRY_CODE = "countryCode";
    private static final String _PROFILE_ID = "userId";
   
    /**
     * Metodo que genera un String con el contenido de la clase CenMamMeasurementsInsertInterface
     * @return Devuelve el contenido de la clase CenMamMeasurementsInsertInterface
     */       
    public String toString(){
        return ObjectAnalyzer.toString(this,false,true);
    }
     public CenMamMeasurementsInsertInterface () {}
     
    /**
     * Inserta los siguientes valores en bbdd(cenmam_measures_bdm)
     * @param listData ArrayList con los valores de las medidas.
     * @param listMeasures ArrayList con los id de las medidas.
     * @param strUserId Id del usuario de la sesion.
     * @return devuelve las medidas correctas e incorrectas para este metodo solo se devuelve las correctas.
     */        
    public static ArrayList insertMeasurement (ArrayList listData, ArrayList listMeasures,String strUserId){
        //Vector de medidas
        List vecMeasures = null;
        //Numero de medidas
        int nSizeMea = 0;
        //Vector de resultados
        List vecDataInfo = null;
        //Objeto de la sesion
        CenMamBatchSessionObject object = null;
        //Strings auxiliares
        String strCond = null;
        //Conexion
        Connection conn = null;
        //Hash de identificadores de medida
        Hashtable htIdMeaRecalc = new Hashtable (_INITIAL_SIZE);
        //hash que contendra los lastDateMeasureTS de los
        //identificadores de medida
        Hashtable htIdMeaRecalcEnd = new Hashtable (_INITIAL_SIZE);
        //Lista de medidas con resultado
        ArrayList arrReturn = new ArrayList (_INITIAL_SIZE);
        //Perfil dela BBDD
        String profileDB = null;
        //Long para la comparacion de codigos de medida
        Long loMeasure = null;
        //Calendar utilizado para obtener la medida dentro de los rangos estimados
        Calendar cal=null;
        CenBdiMeasureReadingsValuesData readingValue=null;
        Long loMonths;
        try
        {
            //Obtenemos la fecha fin que se utilizara para no guardar 
            //los datos que esten por debajo
            cal=Calendar.getInstance();
            cal.setTime(new Date());
            loMonths=CenMamShared.getMamNumberMonthsUpdateMeasures();
            // One is taken off the configured month count, and the result is truncated to the
            // start of the month. Example: with 3 months configured and today in month M, the
            // cutoff is day 1 of month M-2. That keeps two full past months plus the current
            // partial month.
            loMonths=new Long(loMonths.longValue()-1);//Para dar que dt incluya meses completos,de otra forma sera menos de loMonths completos
            cal.add(Calendar.MONTH,-loMonths.intValue());
            cal=CenBdiDateFunctionsHelper.truncDate(cal,Calendar.MONTH);
            // The walk runs backwards so that removing an index does not shift entries not yet
            // visited. listData and listMeasures must be parallel lists, with the same size and
            // order. The same index is removed from both so they stay aligned.
            for (int idx=listData.size()-1;idx>=0;idx--)
            {
                readingValue=(CenBdiMeasureReadingsValuesData)listData.get(idx);
                // The comparison is strict, so a reading dated exactly at the cutoff is kept.
                if (readingValue.getMeasureDate().getTime()<cal.getTime().getTime())
                {
                    // The index is an int, so remove(int) drops a position here, not a matching
                    // Long value.
                    listMeasures.remove(idx);
                    listData.remove(idx);
                }
            }
            //Si el tamanio del ArrayList es 0 no se hace ninguna operacion
            if (listData.size() > 0)
            {
                //inicializacion del objeto de batch, conexion y resourcebundle.
                object = initialize(strUserId);
                conn = object.getConnection();
                profileDB = Properties_helper.getPropertyFromNode(_MEASURE_ADQ,_PROFILE);
                //obtenemos las medidas que estan en la tabla bbdd para saber cuales son 
                //correctas y cuales no.
                nSizeMea = listMeasures.size();
                // Each code is looked up on its own, and it counts as known if it matches any of
                // the four code columns. A code listed more than once is added once per
                // occurrence.
                for (int i = 0; i < nSizeMea; i++)
                {
                    loMeasure = (Long)listMeasures.get(i);
                    // This is a one-element IN list, for example "(42)".
                    strCond="("+loMeasure.longValue()+")";
                    vecMeasures = CenmamMeasuresBdm.search(conn, "cod_measure in "
                    + strCond + " or cod_maximun_bdm in " + strCond + " or cod_minimun_bdm in "
                    + strCond + " or cod_samples_bdm in " + strCond ,null);
                    //Si esta vacio el vector, entonces la medida no esta en la bbdd
                    if (!vecMeasures.isEmpty())
                    {
                        arrReturn.add(loMeasure);
                    }
                }
                
                //Obtencion de informacion de las medidas ,para insertar en las tablas
                //cenmam_measures_bdm
                //cenmam_readings_bdm
                vecDataInfo = obtainObjectInfo(listData);
                //obtenemos los valores de las medidas
                strCond = buildInExpression(listMeasures);
                // This is the same four-column match, now for all remaining codes in one query.
                vecMeasures = CenmamMeasuresBdm.search(conn, "cod_measure in " + strCond
                + " or cod_maximun_bdm in " + strCond + " or cod_minimun_bdm in "
                + strCond + " or cod_samples_bdm in " + strCond,null);
                //Insercion en la bbdd
                insertMeasurementsBdm (vecMeasures,vecDataInfo, htIdMeaRecalc,htIdMeaRecalcEnd, object);
                // This is the only commit. initialize turns autocommit off, so the readings,
                // measure updates and bdm inserts of this call become durable together.
                conn.commit();
                // Only measures for which insertMeasureWithData returned false were registered for
                // recalculation.
                if (htIdMeaRecalc.size() > 0)
                {
                    // Scheduling happens only after the commit, so the recalculation reads
                    // committed data.
                    recalculateMeasures(htIdMeaRecalc,htIdMeaRecalcEnd); 
                }
             }        
        }
        catch (SQLException ex)
        {
            ex.printStackTrace();
            // On any failure, the codes already confirmed by the lookup loop are still returned,
            // although this method never reached its commit.
            return arrReturn;
        }
        catch (CenBusinessRuleException e)
        {
            e.printStackTrace();
            return arrReturn;            
        }
        catch (java.lang.Exception e)
        {
            e.printStackTrace();
            return arrReturn;
        }
        finally
        {
            // object is non-null only once initialize has returned. When every reading was
            // filtered out, no connection was taken and none is freed.
            if (object!=null)
            {
                // The connection goes back under the same profile and class name used to obtain it
                // in initialize.
                Pool.getInstance().freeConnection( profileDB, _CLASS_NAME, object.getConnection());
                conn=null;
            }
        }
        // If all readings fall before the cutoff, the list comes back empty and no database work
        // is done.
        return arrReturn;
    }
       
    /**
     * Obtiene los datos de los objetos traidos del servidor y 
     * inserta en la tabla cenmam_readings_bdm, 
     * cenmam_measures_bdm y recalcular medicion de ser necesario.
     * @param vecMeasures Vector con las medidas
     * @param vecDataInfo Vector con los datos de las medidas.
     * @param htIdMeaRecalc Hash que contendra los id de las medidas.
     * @param htIdMeaRecalcEnd Hash que contendran las lastDateMeasureTS
     * @param object Objeto de la sesion.
     * @exception CenBusinessRuleException
     * @exception SQLException
     * @exception GcgcCorruptedRegisterException
     */         
    private static void insertMeasurementsBdm (List vecMeasures,List vecDataInfo,
                                               Hashtable htIdMeaRecalc,
                                               Hashtable htIdMeaRecalcEnd, 
                                               CenMamBatchSessionObject object) 
                                               throws CenBusinessRuleException, 
                                               SQLException, 
                                               GcgcCorruptedRegisterException
    {

        //numero de medidas
        int nSize = 0;
        //Vector con los valores obtenidos de la medida
        List vecValuesMea = new Vector (_INITIAL_SIZE);
        //manipulacion de los datos de manera recalculada
        boolean booRecalculate = false;
        //medida del bdm
        CenmamMeasuresBdm pMeasureBdm = null;
        //Hash con todas las medidas con sus correspondientes recalculos
        Hashtable hashMeasures  = null;
        //Hash auxiliar de las medidas recalculadas
        Hashtable hashData = null;
        //Fecha inicio del procesado de los datos(desde).
        java.sql.Date ldtDate = null;
        //Fecha fin del procesado de los datos(hasta).
        List vecEndDate = null;

        
        // hashData is shared by every measure in the loop, while hashMeasures is rebuilt for each
        // measure.
        hashData = new Hashtable();
        vecEndDate = new Vector(1);
        //Recuperacion de todos las medidas con valores
        nSize = vecMeasures.size();
        for(int i=0; i<nSize; i++)
        {
            hashMeasures = new Hashtable();
            pMeasureBdm = (CenmamMeasuresBdm) vecMeasures.get(i);
            //Obtiene los valores concretos procedente del ws para la medida.
            //Estos datos son el valor, la fecha de la medicion y si es recalculo,
            //el tipo de medicion auxiliar.
            ldtDate = CenMamMeasureBdmAcq.obtainValuesForMea(pMeasureBdm, vecDataInfo, vecValuesMea, vecEndDate);
            //inserción de la medida
            booRecalculate = CenMamMeasureBdmAcq.insertMeasureWithData(vecValuesMea, pMeasureBdm, hashMeasures, hashData, null, null, object);
            // A false result registers the measure for recalculation from ldtDate up to the end
            // date. ldtDate must not be null on this path.
            if (!booRecalculate)
            {
                //Introducion de la medida a recalcular
                insertMeasureToRecalculate(pMeasureBdm,new Timestamp(ldtDate.getTime()),(Timestamp) vecEndDate.get(0), htIdMeaRecalc, htIdMeaRecalcEnd,object.getResourceBundle(), object.getConnection());
                                    
            }
            // A failure while updating cenmam_measures is only logged, so the remaining measures
            // are still processed in the same transaction.
            try
            {
                //Actualización de las medidas para futuros recálculos
                updateMeasuresValues(hashMeasures,object);            
            }
            catch(Exception e)
            {
                Log.getInstance().error("Capturada Excepción: " + e.getMessage());
                Log.getInstance().error("Error:" + Exception_helper.getStackTrace(e));
            }                            
            
            // Both lists are reused, so they are emptied before the next measure. That keeps its
            // values from piling onto this one and leaves vecEndDate with a single element.
            vecValuesMea.clear();
            vecEndDate.clear();
        }
    }
    
    
    /**
     * Actualiza cenmam_measures a partir de los resultados de los recalculos resultantes.
     * @param hashMeasures Tabla con los resultados de las medidas.
     * @param object Objeto de la sesión.
     * @exception SQLException
     * @exception GcgcCorruptedRegisterException
     * @exception CenBusinessRuleException
     */    
    private static void updateMeasuresValues(Hashtable hashMeasures, CenMamBatchSessionObject object) throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException
    {
        //Id de la medida a actualizar
        Long loValue = null; 
        //Datos de las medidas a obtener
        CenmamMeasures pMeasure = null;
        //Fecha de recalculo de la medida.
        java.sql.Date ldtDateMea = null;
        //Ultima feca de calculo de la medicion en timestamp
        Timestamp ltsDate = null;
        //objeto de navegación por el Hash d medidas
        Enumeration e = null;
        //Conexion a la base de datos
        Connection conn = object.getConnection();
        //lista temporal de datos
        List vData = null;
        //Dato auxiliar auxiliar
        java.sql.Date ldtAux = null;
        
        // Keys are Long measure ids. Each list holds: index 0 the recalculation date, 1 the cv
        // recalculation flag, 2 the cv recalculation date or null, and 3 the minimum date obtained
        // or null.
        e = hashMeasures.keys();
        while (e.hasMoreElements())
        {
            loValue = (Long) e.nextElement();
            pMeasure = CenmamMeasures.read(conn,loValue);
            vData = (List) hashMeasures.get(loValue);
            //*********************************************************************************************************************************************
            Log.getInstance().trace("Datos de la LISTA:");
            Log.getInstance().trace("medida: " + loValue);
            Log.getInstance().trace("vData = " + vData);
            Log.getInstance().trace("Fecha de recálculo: " + SQLLanguageHelper.simpleDateToFullString((java.sql.Date)vData.get(0)));
            Log.getInstance().trace("Recalcula cv: " + vData.get(1));
            if (vData.get(2) != null)
            {
                Log.getInstance().trace("Fecha de recálculo del cv: " + SQLLanguageHelper.simpleDateToFullString((java.sql.Date)vData.get(2)));
                ldtAux = null;
                // The entry is replaced inside the caller's own list, so hashMeasures keeps the
                // date derived from the measure's periodicity.
                ldtAux = CenMamMethodsAcqHelper.obtainDateByPeriods(pMeasure.getPeriodicityUnits(), pMeasure.getPeriodicity(), (java.sql.Date)vData.get(2), null, false);
                vData.set(2, ldtAux);
                Log.getInstance().trace("Fecha de recálculo del cv - 1 periodo: " + SQLLanguageHelper.simpleDateToFullString((java.sql.Date)vData.get(2)));
            }
            else
            {
                Log.getInstance().trace("Fecha de recálculo del cv: null");
            }
            if (vData.get(3) != null)                    
            {
                Log.getInstance().trace("Mínima fecha obtenida: " + SQLLanguageHelper.simpleDateToFullString((java.sql.Date)vData.get(3)));                            
                ldtAux = null;
                ldtAux = CenMamMethodsAcqHelper.obtainDateByPeriods(pMeasure.getPeriodicityUnits(), pMeasure.getPeriodicity(), (java.sql.Date)vData.get(3), null, false);
                vData.set(3, ldtAux);  
                Log.getInstance().trace("Mínima fecha obtenida - 1 periodo: " + SQLLanguageHelper.simpleDateToFullString((java.sql.Date)vData.get(3))); 
            }
            else
            {
                Log.getInstance().trace("Mínima fecha obtenida: null");
            }
            Log.getInstance().trace("LastDateMeasureTS de la media: " + SQLLanguageHelper.simpleDateToFullString(pMeasure.getLastDateMeasureTs()));
            
            //*********************************************************************************************************************************************                                                             
            //Obtencion de la fecha en formato java sql
            //Si la minima fecha obtenida es menor que lastDateMeasureTS (es decir, cual es el menor recálculo de los dos)
            //el valor de recalculo se quedará como la minima fecha obtenida menos un periodo.
            ldtDateMea = (java.sql.Date) vData.get(0);
            // ldtDateMea was read from index 0 just above. Rewriting index 0 below therefore does
            // not change the date that is rounded and stored; it changes only the list.
            // getLastDateMeasureTs must not be null here.
            if ((vData.get(3) != null) && ((java.sql.Date)vData.get(3)).before(new java.sql.Date(pMeasure.getLastDateMeasureTs().getTime())))
            {
                vData.set(0, (java.sql.Date)vData.get(3));
            }
            else
            {
                // Without an earlier minimum date, index 0 takes lastDateMeasureTs.
                vData.set(0, new java.sql.Date(pMeasure.getLastDateMeasureTs().getTime()));
            }
            //Redondeamos la fecha y actualizamos la medida
            ldtDateMea = CenMamMethodsAcqHelper.roundDate(ldtDateMea, pMeasure);  
            // The sub-second part is cleared on the next lines, for example 10:00:00.250 becomes
            // 10:00:00.000.
            ltsDate = new Timestamp(ldtDateMea.getTime());
            //Ahora tenemos que poner a cero los millonesimas de seg
            ltsDate.setNanos(0);
            // With this setting off, the measure row is not written and only the list entries
            // change.
            if (CenMamShared.getInsertInterfaceUpdateMeasures())
            {
                Log.getInstance().trace("Para la medida " + pMeasure.getIdMeasure() + " actualiza el lastDate a " + ltsDate);
                // The corrected date is advanced only forward, and only for measures with a null
                // IdFc. Alarms are queued with lastDateMeasureTs as read before the next block may
                // advance it.
                if (pMeasure.isNullIdFc() && ltsDate.after(pMeasure.getLastDateMeaCorrTs()))
                {
                    pMeasure.setLastDateMeaCorrTs(ltsDate);
                    CenMamMeasureBdmAcq.insertAlarmsToRecalc(pMeasure.getIdMeasure(),pMeasure.getLastDateMeasureTs(), object, true);
                }
                // lastDateMeasureTs is only moved later, never earlier.
                if (ltsDate.after(pMeasure.getLastDateMeasureTs()))
                {
                    pMeasure.setLastDateMeasureTs(ltsDate);    
                }
              
                //Actualizamos el origen para la interface directa
                pMeasure.setUpdateDateExtended(new java.sql.Date(new Date().getTime()));
                // The update user is the session user's numeric id, stored as text.
                pMeasure.setUpdateUser("" + object.getSession().getUser().getId());
                // The program recorded is CenMamMeasureBdmAcq, not this class.
                pMeasure.setUpdateProgram((new CenMamMeasureBdmAcq()).getClass().getName());
                // The update runs on the transaction connection and is committed by
                // insertMeasurement.
                pMeasure.update(object.getConnection());
            }
        }
    }
        
    /**
     * Registra la medida a recalcular en los hash de recalculo.
     * @param pMeasureBdm Medida ha recalcular.
     * @param ldtDate Fecha en desde la que recalcula.
     * @param ldtEndDate Fecha en hasta la que recalcula.
     * @param htIdMeasuresRecalculte Hash de id medidas.
     * @param htIdMeasuresEnd Hash con las fechas fin de recalculo de las medidas.
     * @param bundle idiomas.
     * @param conn Conexión.
     * @exception CenBusinessRuleException
     * @exception SQLException
     */    
    private static void insertMeasureToRecalculate( CenmamMeasuresBdm pMeasureBdm, Timestamp ldtDate, Timestamp ldtEndDate, Hashtable htIdMeasuresRecalculte, Hashtable htIdMeasuresEnd, ResourceBundle bundle, Connection conn) 
                                                    throws CenBusinessRuleException, SQLException 
    {
        //Objeto que trae la fecha de comienzo de recalculo de la medida.
        CenMamMeasuresNewReComputeHelper measuresReComp = new CenMamMeasuresNewReComputeHelper();
        //Objeto que inserta en el hash la medida a recalcular
        CenMamMeasuresRecalcHelper meaRecalcHelp = new CenMamMeasuresRecalcHelper();
        //Id de la medida
        Long loIdMeasure = null;
        //Fecha del dia actual
        Timestamp datToday = new Timestamp(new Date().getTime());
        //fecha de la medida en timestamp
        Timestamp fecMeasure = null;
        //Datos recogidos del hashtable.
        List vData = null;
        
        //Si la fecha de los datos esta en el futuro, inserto la fecha actual. Sino, la fecha de los datos
        if (ldtDate.before(datToday))
        {
            // For a start in the past, the stored start comes from the previous-period date that
            // the helper returns.
            Timestamp tsDatePrevious = measuresReComp.getDatePreviousPeriod(pMeasureBdm.getIdMeasure(),new java.sql.Date(ldtDate.getTime()), bundle, conn);
            meaRecalcHelp.insertIdMeasureModified(htIdMeasuresRecalculte, new Long(pMeasureBdm.getIdMeasure()), ldtDate, tsDatePrevious, htIdMeasuresEnd,true);
        }
        else
        {
            // A start equal to or after now is stored as today. When the id is already present,
            // the earlier of the stored start and ldtDate is kept.
            loIdMeasure = new Long (pMeasureBdm.getIdMeasure()); 
            //Si ya tenemos esta medida en la lista, se queda la fecha menor. Sino, se inserta.
            if (htIdMeasuresRecalculte.containsKey(loIdMeasure))
            {
                vData = (List) htIdMeasuresRecalculte.get(loIdMeasure);
                fecMeasure = (Timestamp) vData.get(0);
                // Each entry is a list of [start Timestamp, Boolean].
                if (ldtDate.compareTo(fecMeasure) < 0)
                {
                    vData.set(0, ldtDate);  
                    htIdMeasuresRecalculte.put(loIdMeasure, vData);
                }
            }
            else
            {
                // A new entry starts at today with the flag set to TRUE.
                vData = new ArrayList ();
                vData.add(datToday); //Inserto la fecha actual en recalculade
                vData.add(Boolean.TRUE);
                
                htIdMeasuresRecalculte.put(loIdMeasure,vData);
            }   
        }
        
        loIdMeasure = new Long (pMeasureBdm.getIdMeasure());
        //Si no está, se inserta el par {nmedida, lastDateMeasureTS}
        if (htIdMeasuresEnd.containsKey(loIdMeasure))
        {
            fecMeasure = (Timestamp)htIdMeasuresEnd.get(loIdMeasure);
            // The end date keeps the latest value seen across calls. Example: ends at day 3 and
            // then day 5 leave day 5.
            if (ldtEndDate.compareTo(fecMeasure) > 0)    
            {
                htIdMeasuresEnd.put(loIdMeasure,ldtEndDate);
            }
        }
        else
        {
            htIdMeasuresEnd.put(loIdMeasure,ldtEndDate);//Inserto el lastDateMeasureTS en lastDateMeasureTSs.
        }
        
    }
    
    /**
     * Cosntruye los objetos para el insert en las tablas 
     * cenmam_measures_bdm y  cenmam_readings_bdm.
     * @param listData ArraList con los valores de las medidas.
     */          
    private static List obtainObjectInfo(ArrayList listData)
    {
         
        //Numero de medidas recogidas del array d entrada.
        int nSize = 0;
        //Objeto que contiene la informacion del objeto traido del serv.
        CenBdiMeasureReadingsValuesData measureDataValues= null;
        //Objeto cenmam_measures_bdm
        CenMamInfoBdm pCenmamInfo = null;
        //Vector que contendra los objetos cenmam_measures_bdm
        List vecValues = new Vector (_INITIAL_SIZE);
            
        nSize = listData.size();
        for (int i = 0; i < nSize; i ++)
        {
            //Objeto de datos de medida.
            measureDataValues = (CenBdiMeasureReadingsValuesData)listData.get(i);
            
            // There is one info object per reading, in input order. A null value or null flags
            // leave those fields unset.
            pCenmamInfo = new CenMamInfoBdm();
            
            //Valor de la medida.
            if (!measureDataValues.getValueIsNull())
            {
                pCenmamInfo.setValue(new Double (measureDataValues.getValue()));
                
            }
            //Fecha de medida.
            pCenmamInfo.setMeasurementDate(new java.sql.Date (measureDataValues.getMeasureDate().getTime()));
            //codigo; o id de la medida.
            pCenmamInfo.setCodMeasure(measureDataValues.getMeasureCode());
            //flag Pi
            if (!measureDataValues.getFlagPiIsNull())
            {
                pCenmamInfo.setFlagPi(measureDataValues.getFlagPi());
            }
            //flag OK
            if(!measureDataValues.getFlagOKIsNull())
            {
                pCenmamInfo.setFlagOk(new Long(measureDataValues.getFlagOK()));
            }
            vecValues.add(pCenmamInfo);
        }
        return vecValues;
    }
        
    /**
     * Inicializacion del objeto para los insert en las tablas 
     * cenmam_measures_bdm y  cenmam_readings_bdm.
     * @throws SQLException
     */ 
    private static CenMamBatchSessionObject initialize(String strUserId) throws SQLException
    {
        //Pool de las conexiones
        Pool dbPool = null;
        //conexion
        Connection conn = null;
        //errores
        ResourceBundle errorBundle = null;
        //Objeto de sesion
        Session session = null;
        //objeto de usuario
        User user = null;
        //Pefil de conexion a db
        Profile profile = null;
        //metodo de conexion
        Method method = null;
        //Pais
        Country country = null;
        //idioma
        Language language = null;
        //sesion
        CenMamBatchSessionObject batchSessionObject = null;    
        //Parametros del fichero de propertis
        String strUserName = Properties_helper.getPropertyFromNode(_MEASURE_ADQ,_USER_NAME);
        String strLanguage = Properties_helper.getPropertyFromNode(_MEASURE_ADQ,_LANGUAGE_CODE);
        String strCountry = Properties_helper.getPropertyFromNode(_MEASURE_ADQ,_COUNTRY_CODE);
        String profileId = Properties_helper.getPropertyFromNode(_MEASURE_ADQ,_PROFILE_ID);
        String profileDB = Properties_helper.getPropertyFromNode(_MEASURE_ADQ,_PROFILE);
        
        //Inicilizamos la conexion de la bbdd para la aplicacion
        dbPool = Pool.getInstance();
        // The connection comes from the pool under the configured profile and this class name; it
        // is freed with the same pair.
        conn = dbPool.getConnection(profileDB,_CLASS_NAME);
        // Autocommit is off so that a single commit in insertMeasurement covers everything done in
        // this call.
        conn.setAutoCommit(false);
        //definicion del usuario
        user = new User();
        // strUserId must parse as a long; otherwise NumberFormatException is thrown. The
        // configured profile id must parse the same way.
        user.setId((new Long(strUserId)).longValue());
        user.setName(strUserName);
        country = new Country();
        country.setCountryCode(strCountry);
        language = new Language();
        language.setLanguageCode(strLanguage);
        profile = new Profile();
        profile.setId((new Long(profileId)).longValue());
        method = new Method();
        method.setMethodName(_MEASURE_ADQ);
        session = new Session(user,country,language,profile,method);
        // Messages come in the locale built from the configured language and country codes.
        errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenMamResourceBundle",new Locale(language.getLanguageCode(),country.getCountryCode()));
        
        batchSessionObject = new CenMamBatchSessionObject(conn,session,errorBundle);
        
        return batchSessionObject;
    }
    
    /**
    * Construye un String con el formato lista para un IN de SQL
    * @param vecValCodes Vector con loNgs las expresiones de IN
    **/    
    private static String buildInExpression (List vecValCodes)
    {
        // Example: [5, 7, 9] gives "(5,7,9)". An empty list gives "()". insertMeasurement calls
        // this only when readings remain after filtering. Every element must be a Long.
        StringBuffer strInReturn = new StringBuffer (_INITIAL_SIZE);
        //Tama#o del vector
        long loSize = 0;
            
        loSize = vecValCodes.size();
       
        strInReturn.append("(");
        for (int i = 0; i < loSize; i ++){
            strInReturn.append(""+((Long)vecValCodes.get(i)).longValue());
            if (i < (loSize - 1) )
            {
                strInReturn.append(",");
            }
        }
        strInReturn.append(")");    
        return strInReturn.toString();
    }
        
    /**
    * Recalcula las medidas y las alarmas
    * @param htIdMeasuresModified Hash de identificadores de medida.  
    * @param htIdMeasuresEnd Hash con las fechas fin de recalculo de las medidas.
    * @exception CenBusinessRuleException 
    */
    private static void recalculateMeasures (Hashtable htIdMeasuresModified, Hashtable htIdMeasuresEnd) throws CenBusinessRuleException
    {
        //Objeto utilizado para lanzar los hebras del proyecto
        CenMamBatchSessionObject objectAux = null;
        //Hebra de recalculo de medidas y alarmas
        CenMamThreadRecalMeasuresAndAlarms threadRecal = new CenMamThreadRecalMeasuresAndAlarms( htIdMeasuresModified, htIdMeasuresEnd, objectAux );
        
        
        Log log = Log.getInstance();
    
        IWorkManagerFactory workManagerFactory = WorkManagerHelper.getWorkManagerFactory();
        IWorkManager workManager = workManagerFactory.getWorkManager( CenMamShared.getWorkManagerMedicionesCalculo() );
        
        try 
        {
            // The work object was built with null in place of a session object, so it is not
            // handed this method's connection or session.
            workManager.schedule( threadRecal );
            log.trace("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: Thread CenMamThreadRecalMeasuresAndAlarms lanzado");
        }
        catch (WorkException e) 
        {
            // A scheduling failure marks the work as interrupted and is rethrown as a
            // CenBusinessRuleException with code -100 and key ErrorWhileExecutingMethod. That
            // exception reaches insertMeasurement after its commit.
            String CENM_THREAD = "ErrorWhileExecutingMethod";
            if(null != threadRecal)
            {
                threadRecal.setInterrupted( true );
            }
            
            String key = CENM_THREAD;
            String message = e.toString();
            throw Exception_helper.convertToCenBusinessRuleException( e, -100, key, message );
        }
    }

}
