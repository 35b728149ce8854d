/*
 * Loads forecast energy files, sent as semicolon-separated text whose lines hold a date, a group
 * tag and hourly values, into in-memory maps of values per plant, group and date, then hands them
 * to scheduled work. loadFiles opens two pooled connections, reads user data and constants into
 * instance fields, and runs loadFile on each file. loadFile first mails each society the lines
 * that concern it, then brings every line to 24 hourly values around the 2 a.m. column, groups
 * them by plant, and derives the file's periodicity from how often the first group repeats. Daily
 * files and all others go to separate lists that, with the measure code found per plant, feed a
 * scheduled consumption calculation, while a second task receives the updated file data. The
 * processing connection is an instance field that loadFiles opens before loadFile uses it, then
 * frees and nulls at the end.
 */
package com.cydenex.ocen.combustibles.domain.consume;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiSendFileData;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfCgeBdm;
import com.cydenex.ocen.combustibles.persistence.common.CencmbPrevisionCombustibles;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosPrevistos;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkException;
import isf.util.timer.WorkManagerError;
import isf.util.timer.WorkManagerHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * Clase para cargar ficheros de energ\u00EDa prevista<br>
 * E - Energ\u00EDa y P - Potencia
 */

public class CenCmbReadFileForecastEnergy
{
  
  /**
   * Returns a list whose one element is lstParameters, each CenBdiSendFileData updated in place by
   * loadFile with its periodicity and estimated time. The element is added only after the
   * calculation task is scheduled, so an empty list means a checked failure came first. Caught
   * failures are printed, and some are also recorded through guardarErrorProc.
   */
  public List loadFiles(List lstParameters,
                        CenRqHeaderData rqHeader)
  {
    // Variables para calcular consumos previstos
    List lstResultEpCp=new ArrayList();
    // Receives the files whose periodicity is daily, while lstResultEpCp receives all others; each
    // entry is a five-element list built in loadFile.
    List lstResultEpCpForNomination=new ArrayList();
    // Maps a plant code, as a string, to a Long measure code; it is shared by every file of this
    // call and keeps the first code found per plant.
    Map hmMeasuresCpCodes=new HashMap();
    
    Pool dbPool=null;
    Connection conn=null;
    List lstResult=new ArrayList();
    
    String companyId="";
    
    long lSequence=0;
    
    try
    {
      dbPool=Pool.getInstance();
      
      // Conexi\u00F3n
      conn=dbPool.getConnection("dbcencom",
        "CenCmbReadFileForecastEnergy.class");
      // Both connections run with auto-commit off and are rolled back in the finally block, so
      // this method commits nothing on them itself.
      conn.setAutoCommit(false);
      
      // Kept in a field because loadFile writes progress and error messages through it; it must be
      // open before loadFile runs.
      connProcess=dbPool.getConnection("dbcencom",
        "CenCmbReadFileForecastEnergy.class");
      connProcess.setAutoCommit(false);
      
      // Execution id for the messages written at this level; each file draws its own id in
      // loadFile.
      lSequence=dbPool.getSequence("CENCMB_SEQ_ID_EJEC");
      
      // getConstants, getFormatFile and the parameter reads take the connection and error bundle
      // from rqHeader, so both must be set here before getConstants.
      rqHeader.setConn(conn);
      rqHeader.setErrBundle(ResourceBundle.getBundle(
        "com.cydenex.ocen.util.bundle.CenComResourceBundle",new Locale(
        rqHeader.getLanguage().getLanguageCode(),
        rqHeader.getCountry().getCountryCode())));
        
      // recuperar datos de usuario y constantes
      CenBdiSearchUserInfoData objCenBdiSearchUserInfoData=CenBdiSearchUserInfoHelper.getUserInfoByModule(rqHeader.
        getUser().getId(),"CMB");
      // Parsed with Long.parseLong when the calculation task is built; a non-numeric value throws
      // NumberFormatException, which the IllegalArgumentException handler below catches after the
      // files are loaded but before any task is scheduled.
      companyId=objCenBdiSearchUserInfoData.getCodEmpresa();
      lIdSecuencialCompany=objCenBdiSearchUserInfoData.
        getIdSecuencialElementosEmpresa();
        
      // Must precede the loop, because loadFile compares formats and periodicities against the
      // fields this call fills.
      getConstants(rqHeader);
      
      for (int i=0; i<lstParameters.size(); i++)
      {
        CenBdiSendFileData data=(CenBdiSendFileData)lstParameters.get(i);
        
        // loadFile handles its own parse, SQL, business and number errors, so one bad file does
        // not stop the rest; its result is always true and is not used.
        loadFile(data,rqHeader,lstResultEpCp,lstResultEpCpForNomination,
          hmMeasuresCpCodes,dbPool);
          
        lstParameters.set(i,data);
      }
      
      // Lanzar Thread
      CenCmbCalculateForecastConsumesThread calculateConsumesThread=new CenCmbCalculateForecastConsumesThread(rqHeader,
        lstResultEpCp,
        lstResultEpCpForNomination,hmMeasuresCpCodes,Long.parseLong(companyId),
        dbPool,lIdSecuencialCompany);
      // The calculation task runs on a work manager whose name is read from a global constant, and
      // it receives both result lists and the measure map.
      IWorkManagerFactory workManagerFactory=WorkManagerHelper.
        getWorkManagerFactory();
      IWorkManager workManager=workManagerFactory.getWorkManager(
        CenCmbShared.getGlobalCteString(conn,
        "CMB_WORKMANAGER_CALCULATE_FORECAST_CONSUMES",rqHeader.getErrBundle()));
      workManager.schedule(calculateConsumesThread);
      log.trace("["+
        new Timestamp(System.currentTimeMillis()).toString()+
        "]: Thread CenCmbCalculateForecastConsumesThread lanzado");
      
      lstResult.add(lstParameters);
      
      CenCmbSaveDataPrevisionProduccionThread saveHistorical=new CenCmbSaveDataPrevisionProduccionThread(rqHeader,
        lstParameters);
      IWorkManagerFactory workManagerFactory2=WorkManagerHelper.
        getWorkManagerFactory();
      // The historical-save task uses a work manager name given literally, not read from a
      // constant.
      IWorkManager workManager2=workManagerFactory2.getWorkManager(
        "CMB_WORKMANAGER_SAVE_DATA_IN_HISTORICAL");
      workManager2.schedule(saveHistorical);
      log.trace("["+
        new Timestamp(System.currentTimeMillis()).toString()+
        "]: Thread CenCmbCalculateForecastConsumesThread lanzado");
    }
    catch (WorkManagerError e)
    {
      e.printStackTrace();
      
      try
      {
        // Written through connProcess, which is still open here because the finally block frees it
        // only afterwards.
        CenCmbGeneralCalc.guardarErrorProc(connProcess,rqHeader.getUser()
          .getId(),
          "Error al cargar constantes y datos de usuario para procesar los ficheros.",
          lIdSecuencialCompany,"LOADEP",lSequence);
      }
      catch (Exception exc)
      {
        e.printStackTrace();
      }
    }
    catch (BusinessRuleException e)
    {
      // Raised, for example, by getConstants; it is only printed, and no message is recorded.
      e.printStackTrace();
    }
    catch (SQLException e)
    {
      e.printStackTrace();
      
      try
      {
        CenCmbGeneralCalc.guardarErrorProc(connProcess,rqHeader.getUser()
          .getId(),
          "Error de conexi\u00F3n al iniciar la carga de ficheros. No se ha cargado ning\u00FAn fichero.",
          lIdSecuencialCompany,"LOADEP",lSequence);
      }
      catch (Exception exc)
      {
        e.printStackTrace();
      }
    }
    catch (IllegalArgumentException e)
    {
      e.printStackTrace();
    }
    catch (WorkException e)
    {
      e.printStackTrace();
      
      try
      {
        CenCmbGeneralCalc.guardarErrorProc(connProcess,rqHeader.getUser()
          .getId(),
          "Error al lanzar el hilo de ejecuci\u00F3n.",
          lIdSecuencialCompany,"LOADEP",lSequence);
      }
      catch (Exception exc)
      {
        e.printStackTrace();
      }
    }
    finally
    {
      try
      {
        // Null checks cover a failure before a connection was obtained; rolling back before
        // freeing returns the connections to the pool with no pending work from this call.
        if (conn!=null)
          conn.rollback();
        if (connProcess!=null)
          connProcess.rollback();
      }
      catch (SQLException e)
      {
        e.printStackTrace();
      }
      dbPool.freeConnection("dbcencom",
        "CenCmbReadFileForecastEnergy.class",conn);
      dbPool.freeConnection("dbcencom",
        "CenCmbReadFileForecastEnergy.class",connProcess);
      conn=null;
      // Nulling the field keeps loadFile from writing through a connection already returned to the
      // pool.
      connProcess=null;
    }
    return lstResult;
  }
  
  /**
   * Carga fichero energ\u00EDa prevista.
   *
   * @param data
   * @param rqHeader
   * @param lstResultEpCp
   * @param lstResultEpNomina
   * @param hmMeasuresCpCodes
   * @param dbPool
   *
   * @return boolean: siempre true
   */
  private boolean loadFile(CenBdiSendFileData data,
                           CenRqHeaderData rqHeader,
                           List lstResultEpCp,
                           List lstResultEpNomina,
                           Map hmMeasuresCpCodes,
                           Pool dbPool)
  {
    // Fills hmResultEpCp and appends one entry to lstResultEpCp or lstResultEpNomina; on a caught
    // failure the file adds no entry and data gets no periodicity.
    String szFileName=null;
    String szFileContent=null;
    String szFileFormat=null;
    Connection conn=null;
    StringTokenizer tokenFormatFile=null;
    StringTokenizer tokenFormatLine=null;
    SimpleDateFormat dateFormat=new SimpleDateFormat("dd/MM/yyyy");
    String tsDateFile=null;
    ArrayList aListTags=new ArrayList();
    ArrayList aTokens=new ArrayList();
    String szTag=null;
    long codCentral=0;
    long codGrupo=0;
    String szDate=null;
    String szValue=null;
    String szLine=null;
    Hashtable hTag=new Hashtable();
    Hashtable hDateIni=new Hashtable();
    Hashtable hDateFin=new Hashtable();
    
    double dValueMed=0;
    
    // Carga de valores energia+potencia
    Map hmResultEpCp=new HashMap();
    String periodicity="";
    long numGroups=0;
    String szTagGroupAnt="";
    // Counts the lines whose group equals the first group resolved in the file; getPeriodicity
    // turns this count into a periodicity.
    long periodicidad=0;
    long codFirstGroup=0; //COD_GRUPO 
    boolean isFirstGroup=true;
    
    long lSequence=0;
    
    long estimatedTime=0;
    // Counts every line the tokenizer yields, including lines whose tag is unknown or whose length
    // is unusual, and drives the estimated time.
    long numberOfLines=0;
    String szFileSequence=null;
    
    try
    {
      log.trace("Inicio de 'loadFile'");
      conn=rqHeader.getConn();
      
      szFileName=data.getFileName();
      szFileContent=data.getFileContent();
      szFileFormat=data.getFileFormat();
      szFileSequence=data.getSequencePte();
      
      // Control para diferenciar historicos enviados con otro formato
      szFileFormat=getFormatFile(conn,rqHeader.getErrBundle(),szFileFormat,
        szFileName,rqHeader.getUser().getId());
      
      log.trace("Procesando Fichero [ "+szFileName+
        "] con Formato: "+szFileFormat);
        
      try
      { // Enviar correos contenido en ficheros
        // Mailing errors are only printed, so loading goes on even if no mail is sent.
        processMailByFile(conn,data,rqHeader.getErrBundle());
        log.trace("Enviados correos de inicio de carga Fichero ["+szFileName+
          "]");
      } catch (Exception exc)
      {
        exc.printStackTrace();
      }
      
      // A new id per file, so each file's messages and result entry carry their own sequence.
      lSequence=dbPool.getSequence("CENCMB_SEQ_ID_EJEC");
      
      hTag.clear();
      aListTags.clear();
      hDateIni.clear();
      hDateFin.clear();
      // StringTokenizer treats \r and \n each as a separator and merges runs of them, so CRLF and
      // LF endings both work and blank lines are skipped.
      tokenFormatFile=new StringTokenizer(szFileContent,"\r\n");
      
      // Computed before the format check; for any other format the offset is 0 and the result goes
      // unused.
      int pos2am=getPos2am(rqHeader,szFileFormat);
      
      // Only these two formats are parsed; any other leaves the maps empty and the count at zero.
      if (szFileFormat.equals(formatSendFileZeroHours)
        || szFileFormat.equals(formatSendFileSixHours))
      {
        while (tokenFormatFile.hasMoreTokens())
        {
          szLine=tokenFormatFile.nextToken();
          
          numberOfLines++;
          
          // Consecutive separators yield no token, so an empty field is dropped rather than kept
          // as "", which shifts later columns and changes the count checked below.
          tokenFormatLine=new StringTokenizer(szLine,";");
          aTokens.clear();
          // Reset per line, so a line whose tag finds no group adds no values instead of reusing
          // the previous line's group and plant.
          codGrupo=0;
          codCentral=0;
          
          // Carga de tokens en la lista
          while (tokenFormatLine.hasMoreTokens())
          {
            aTokens.add(tokenFormatLine.nextToken());
          }
          
          // 28 tokens are the date, two further columns, the group tag at index 3 and 24 hourly
          // values at indexes 4 to 27. With 27 tokens, 23 values, a "0" is inserted at pos2am:
          // with pos2am 6, the value at 6 moves to 7 and index 6 becomes "0".
          if (aTokens.size()==27)
          {
            List listTem=new ArrayList();
            listTem.addAll(aTokens);
            
            for (int i=pos2am; i<aTokens.size(); i++)
            {
              if (i+1<aTokens.size())
                aTokens.set(i+1,listTem.get(i+1));
            }
            
            aTokens.add(pos2am,"0");
          } else if (aTokens.size()==29)
          {
            dValueMed=new Double((String)aTokens.get(pos2am)).doubleValue()
              +new Double((String)aTokens.get(pos2am+1)).doubleValue();
            aTokens.set(pos2am,Double.toString(dValueMed));
            aTokens.remove(pos2am+1);
          }
          
          // Order matters: hour values use tsDateFile, codGrupo and codCentral set earlier in the
          // same pass from indexes 0 and 3; indexes 1 and 2 are not read.
          for (int i=0; i<aTokens.size(); i++)
          {
            if (i==0)
            { // Fecha
              szDate=(String)aTokens.get(i); // Fecha para hist\u00F3ricos
              // SimpleDateFormat is lenient by default, so an out-of-range day or month rolls over
              // instead of failing; text that doesn't fit dd/MM/yyyy throws ParseException, and
              // the file is abandoned.
              tsDateFile=CenCmbDate.getDateString(new Date(dateFormat.parse(
                szDate).getTime()),"yyyyMMdd");
            } else if (i==3)
            { // Tag Grupo
              szTag=(String)aTokens.get(i);
              
              if (!szTag.equals(szTagGroupAnt))
              {
                numGroups++;
              }
              szTagGroupAnt=szTag;
              
              // The tag goes into a SQL literal with single quotes doubled; only the first
              // matching row is used.
              List lstInfCge=CencmbInfCgeBdm.search(conn,
                "COD_GRUPO IS NOT NULL AND COD_UOG = '"+szTag.replace("'","''")+"'",null);
              if (!lstInfCge.isEmpty())
              {
                CencmbInfCgeBdm obj=(CencmbInfCgeBdm)lstInfCge.get(0);
                codGrupo=obj.getCodGrupo();
                
                // The first group resolved in the file becomes the reference for periodicidad; if
                // it appears on 7 lines, the count is 7, which maps to weekly.
                if (isFirstGroup)
                {
                  codFirstGroup=codGrupo;
                  isFirstGroup=false;
                }
                
                if (codFirstGroup==codGrupo)
                {
                  periodicidad++;
                }
                
                codCentral=obj.getCodCentral();
                
                List lstConsumosPrev=CencmbConsumosPrevistos.search(conn,
                  "COD_CENTRAL = "+codCentral,null);
                  
                if (!lstConsumosPrev.isEmpty())
                {
                  CencmbConsumosPrevistos objCon=(CencmbConsumosPrevistos)lstConsumosPrev.
                    get(0);
                  // Only the first consumption record's measure code is kept per plant, and later
                  // files of the same call don't replace it.
                  if (!hmMeasuresCpCodes.containsKey(String.valueOf(codCentral)))
                  {
                    hmMeasuresCpCodes.put(String.valueOf(codCentral),new Long(
                      objCon.getCodMedida()));
                  }
                }
              }
            } else if (i>3)
            { //Horas
              szValue=(String)aTokens.get(i);
              
              // Values are taken only when the line's tag resolved to a group and a plant.
              if (!szValue.equals("")&&codGrupo>0&&codCentral>0)
              {
                if (hmResultEpCp.containsKey(String.valueOf(codCentral)))
                {
                  List lstValues=(ArrayList)hmResultEpCp.get(String.valueOf(
                    codCentral));
                    
                  Map hmResultByGroup=(HashMap)lstValues.get(1);
                  
                  // The key joins the yyyyMMdd date and the group, e.g. group 34 gives
                  // "<yyyyMMdd>-34"; lines repeating the same plant, date and group append to the
                  // same list.
                  if (hmResultByGroup.containsKey(new String(tsDateFile+"-"+
                    codGrupo)))
                  {
                    List lstValuesEpCp=(ArrayList)hmResultByGroup.get(new String(
                      tsDateFile+"-"+codGrupo));
                      
                    List lstValuesEp=(ArrayList)lstValuesEpCp.get(0);
                    
                    // A non-numeric value throws NumberFormatException. Like an unknown
                    // periodicity, this is logged for the file and the next file is loaded.
                    lstValuesEp.add(new Double(szValue));
                    lstValuesEpCp.set(0,lstValuesEp);
                    
                    hmResultByGroup.put(new String(tsDateFile+"-"+codGrupo),
                      lstValuesEpCp);
                  } else
                  {
                    // A new date or group under a known plant starts a two-element list: the
                    // hourly values, then an empty list.
                    List lstValuesEpCp=new ArrayList();
                    List lstValuesEp=new ArrayList();
                    
                    lstValuesEp.add(new Double(szValue));
                    lstValuesEpCp.add(lstValuesEp);
                    lstValuesEpCp.add(new ArrayList());
                    
                    hmResultByGroup.put(new String(tsDateFile+"-"+codGrupo),
                      lstValuesEpCp);
                  }
                   
                  lstValues.set(1,hmResultByGroup);
                  hmResultEpCp.put(String.valueOf(codCentral),lstValues);
                } else
                {
                  // A new plant gets a two-element list: the Date of this line, kept even when
                  // later lines of that plant carry other dates, and the map from date-group key
                  // to value lists.
                  List lstValuesEpCp=new ArrayList();
                  List lstValuesEp=new ArrayList();
                  
                  Map hmResultByGroup=new HashMap();
                  List lstValues=new ArrayList();
                  
                  lstValuesEp.add(new Double(szValue));
                  lstValuesEpCp.add(lstValuesEp);
                  lstValuesEpCp.add(new ArrayList());
                  hmResultByGroup.put(new String(tsDateFile+"-"+codGrupo),
                    lstValuesEpCp);
                  
                  lstValues.add(new Date(dateFormat.parse(szDate).getTime()));
                  lstValues.add(hmResultByGroup);
                  hmResultEpCp.put(String.valueOf(codCentral),lstValues);
                }
              }
            }
          }
        }
      }
      
      // periodicidad counts the lines whose group matched the first group in the file. Counts not
      // covered by getPeriodicity, such as 0 or 2 to 6, yield "", and Long.parseLong then throws
      // NumberFormatException. loadFile catches it, logs an error for the file and adds the file
      // to neither result list. A file in neither known format also gives a count of 0.
      periodicity=getPeriodicity(periodicidad,szFileFormat);
      data.setFilePeriodicity(Long.parseLong(periodicity));
      
      // Minutes estimated as the constant per line times the line count, rounded with 0 digits:
      // 0.5 per line and 12 lines give 6.0, stored as 6.
      estimatedTime=new Double(ComparatorDouble.round(
        cmbEstimatedTimeByGroupCp*numberOfLines,0)).longValue();
      data.setEstimatedTime(estimatedTime);
      
      try
      {
        // Written through connProcess under this file's sequence, so the estimate appears with the
        // file's other messages.
        CenCmbGeneralCalc.guardarErrorProc(connProcess,rqHeader.getUser()
          .getId(),
          "Tiempo estimado para el fichero '"+szFileName+"' : "+estimatedTime+
          " min.",lIdSecuencialCompany,"LOADEP",lSequence);
      } catch (Exception exc)
      {
        exc.printStackTrace();
      }
      
      // Both branches build the same five-element list: file name, value map, Long sequence,
      // pending sequence from data, and the format after getFormatFile.
      if (bdiPeriodicidadDiaria.equals(periodicity))
      {
        List lstValues=new ArrayList();
        lstValues.add(szFileName);
        lstValues.add(hmResultEpCp);
        lstValues.add(new Long(lSequence));
        
        lstValues.add(szFileSequence);
        
        lstValues.add(szFileFormat);
        lstResultEpNomina.add(lstValues);
      } else
      {
        List lstValues=new ArrayList();
        lstValues.add(szFileName);
        lstValues.add(hmResultEpCp);
        lstValues.add(new Long(lSequence));
        
        lstValues.add(szFileSequence);
        
        lstValues.add(szFileFormat);
        lstResultEpCp.add(lstValues);
      }
    } catch (ParseException e)
    {
      // Reached from an unparseable date; the file adds no entry, and loadFiles goes on to the
      // next file.
      log.error("Error en el formato del fichero");
      e.printStackTrace();
      
      try
      {
        CenCmbGeneralCalc.guardarErrorProc(connProcess,rqHeader.getUser()
          .getId(),
          "Error al cargar dados del fichero  "+szFileName,
          lIdSecuencialCompany,"LOADEP",lSequence);
      } catch (Exception exc)
      {
        exc.printStackTrace();
      }
    } catch (SQLException | BusinessRuleException | NumberFormatException e)
    {
      e.printStackTrace();
      
      try
      {
        CenCmbGeneralCalc.guardarErrorProc(connProcess,rqHeader.getUser()
          .getId(),
          "Error al cargar dados del fichero  "+szFileName,
          lIdSecuencialCompany,"LOADEP",lSequence);
      } catch (Exception exc)
      {
        exc.printStackTrace();
      }
    }
    return true;
  }
  
  /*
   * Calcula la posici\u00F3n de la hora 2am en la l\u00EDnea del fichero
   * seg\u00FAn el desfase configurado para su formato
   */
  private int getPos2am(CenRqHeaderData rqHeader,
                        String szFileFormat)
    throws BusinessRuleException,
      SQLException
  {
    int pos2am=0;
    
    int posIni=6;
    int hourDay=24;
    int numPosFile=28;
    
    int offset=getOffsetByFileFormat(rqHeader,szFileFormat);
    
    // The result equals 4 + ((2 - offset) mod 24) for offsets 0 to 23, the column of hour 2 when
    // index 4 holds hour offset. Offset 0: 6+24=30 ≥ 28, so 6; offset 2: 28 ≥ 28, so 4; offset 6:
    // 24 < 28, so 24.
    if (posIni+(hourDay-offset)>=numPosFile)
    {
      pos2am=posIni-offset;
    } else
    {
      pos2am=posIni+(hourDay-offset);
    }
    return pos2am;
  }
  
  /**
   * Reads the per-user integer parameter for the file's format; any other format gives 0.
   */
  private int getOffsetByFileFormat(CenRqHeaderData rqHeader,
                                    String szFileFormat)
    throws BusinessRuleException,
      SQLException
  {
    int offset=0;
    
    if (formatSendFileZeroHours.equals(szFileFormat))
    {
      offset=CenCmbParamFuncComb.getParamIntegerByUser(rqHeader.getConn(),
        rqHeader.getUser().getId(),"Offset_formatSendFileZeroHours",
        rqHeader.getErrBundle());
    } else if (formatSendFileSixHours.equals(szFileFormat))
    {
      offset=CenCmbParamFuncComb.getParamIntegerByUser(rqHeader.getConn(),
        rqHeader.getUser().getId(),"Offset_formatSendFileSixHours",
        rqHeader.getErrBundle());
    }
    
    return offset;
  }
  
  /**
   * Zero-hours files map a count of 1 to daily, 7 to weekly, 8–31 to monthly, 32–93 to quarterly
   * and above 93 to annual; other formats shift each bound up by one and accept 7 or 8 as weekly.
   * A count of 8 is thus monthly for zero-hours but weekly for six-hours.
   */
  private String getPeriodicity(long periodicity,
                                String szFileFormat)
    throws BusinessRuleException
  {
    String sResult="";
    if (szFileFormat.equals(formatSendFileZeroHours))
    {
      if (periodicity==1)
      {
        sResult=bdiPeriodicidadDiaria;

      } else if (periodicity==7)
      {
        sResult=bdiPeriodicidadSemanal;

      } else if (periodicity>7&&periodicity<32)
      {
        sResult=bdiPeriodicidadMensual;

      } else if (periodicity>31&&periodicity<94)
      {
        sResult=bdiPeriodicidadTrimestral;

      } else if (periodicity>93)
      {
        sResult=bdiPeriodicidadAnual;
      }
    }
    // Semanal: 7 u 8 d\u00EDas
    else
    {
      if (periodicity==1)
      {
        sResult=bdiPeriodicidadDiaria;

      } else if (periodicity==7||periodicity==8)
      {
        sResult=bdiPeriodicidadSemanal;

      } else if (periodicity>8&&periodicity<33)
      {
        sResult=bdiPeriodicidadMensual;

      } else if (periodicity>32&&periodicity<95)
      {
        sResult=bdiPeriodicidadTrimestral;

      } else if (periodicity>94)
      {
        sResult=bdiPeriodicidadAnual;
      }
    }
    
    return sResult;
  }
  
  /**
   * Fills the periodicity values from shared BDI constants, the estimated minutes per line from a
   * global constant, and the two format names from per-user parameters; it needs a connection in
   * rqHeader.
   */
  private void getConstants(CenRqHeaderData rqHeader)
    throws BusinessRuleException,
      SQLException
  {
    bdiPeriodicidadDiaria=CenBdiShared.getCteValue("BDI_periodicidadDiariaBDM");
    bdiPeriodicidadSemanal=CenBdiShared.getCteValue(
      "BDI_periodicidadSemanalBDM");
    bdiPeriodicidadMensual=CenBdiShared.getCteValue(
      "BDI_periodicidadMensualBDM");
    bdiPeriodicidadTrimestral=CenBdiShared.getCteValue(
      "BDI_periodicidadTrimestralBDM");
    bdiPeriodicidadAnual=CenBdiShared.getCteValue("BDI_periodicidadAnualBDM");
    
    cmbEstimatedTimeByGroupCp=CenCmbShared.getGlobalCteDouble(rqHeader.getConn(),
      "CMB_ESTIMATED_TIME_BY_GROUP_CP",rqHeader.getErrBundle());
      
    formatSendFileSixHours=CenCmbParamFuncComb.getParamStringByUser(rqHeader.
      getConn(),rqHeader.getUser().getId(),"formatSendFileSixHours",
      rqHeader.getErrBundle());
    formatSendFileZeroHours=CenCmbParamFuncComb.getParamStringByUser(rqHeader.
      getConn(),rqHeader.getUser().getId(),"formatSendFileZeroHours",
      rqHeader.getErrBundle());
  }
  
  /**
   * Enviar correos de ficheros de previsionado de producci\u00F3n recibidos
   *
   * @param conn - Conexi\u00F3n
   * @param data - Datos del correo, Contenido del fichero
   */
  private void processMailByFile(Connection conn,
                                 CenBdiSendFileData data,
                                 ResourceBundle errorBundle)
    throws Exception
  {
    String szFileName=data.getFileName();
    String szFileContent=data.getFileContent();
    String szLine="";
    StringTokenizer tokenFormatFile=new StringTokenizer(szFileContent,
      "\r\n");
    StringTokenizer tokenFormatLine=null;
    String codTagGrupo="";
    int numToken=0;
    String strWhere="";
    List listSociedad=new ArrayList();
    Map hmFilesBySociety=new HashMap();
    CencmbPrevisionCombustibles cmbPrevision=null;
    String strSociety="";
    List listDatasHash=new ArrayList();
    String strLine="";
    int numCarac=16;
    
    // Names of 16 or more characters are cut to their first 15 as the search prefix, e.g. a
    // 20-character name keeps 15; shorter names are used whole.
    String strFileNameFind=szFileName;
    if (strFileNameFind.length()>=numCarac)
    {
      strFileNameFind=strFileNameFind.substring(0,numCarac-1);
    }
    
    while (tokenFormatFile.hasMoreTokens())
    {
      szLine=tokenFormatFile.nextToken();
      tokenFormatLine=new StringTokenizer(szLine,";");
      numToken=0;
      
      while (tokenFormatLine.hasMoreTokens())
      {
        // Only the first four tokens are read; the fourth is the group tag.
        if (++numToken==4)
        { // coger la 4td columna
          codTagGrupo=tokenFormatLine.nextToken();
          break;
        } else
        {
          tokenFormatLine.nextToken();
        }
      }
      
      // Case-insensitive prefix match on the stored file name, with single quotes doubled in both
      // literals.
      strWhere="COD_TAG_GRUPO = '"+codTagGrupo.replace("'","''")+
        "' AND SUBSTR(UPPER(NOMBRE_FICHERO),0,"+numCarac+") LIKE UPPER('"+
        strFileNameFind.replace("'","''")+"%')";
        
      listSociedad=CencmbPrevisionCombustibles.search(conn,strWhere,"");
      //Por si existen varios registros para la misma pereferencia
      for (int i=0; i<listSociedad.size(); i++)
      {
        cmbPrevision=(CencmbPrevisionCombustibles)listSociedad.get(i);
        strSociety=cmbPrevision.getSociedad();
        
        // Lines are grouped per society and joined with \r\n; addresses and mail body come from
        // the first row found for that society.
        if (hmFilesBySociety.containsKey(strSociety))
        {
          listDatasHash=(List)hmFilesBySociety.get(strSociety);
          strLine=(String)listDatasHash.get(0);
          strLine=strLine+"\r\n"+szLine;
          listDatasHash.set(0,strLine);
          hmFilesBySociety.put(strSociety,listDatasHash);
        } else
        {
          listDatasHash=new ArrayList();
          listDatasHash.add(szLine);
          listDatasHash.add(cmbPrevision.getDirecciones());
          listDatasHash.add(cmbPrevision.getCuerpoCorreo());
          hmFilesBySociety.put(strSociety,listDatasHash);
        }
      }
    }
    // Sends one mail per society; if no line matched any row, the map is empty and nothing is
    // sent.
    sendMailByFile(conn,hmFilesBySociety,szFileName,errorBundle);
  }
  
  /**
   * Procesar env\u00EDo de correos
   *
   * @param conn
   * @param hmFilesBySociety
   * @param nameFile
   *
   */
  private void sendMailByFile(Connection conn,
                              Map hmFilesBySociety,
                              String nameFile,
                              ResourceBundle errorBundle)
    throws Exception
  {
    // Each mail has a subject naming the society and today's date, the society's text as body, and
    // one attachment named after the file holding its lines.
    List listDatasSociety=new ArrayList();
    StringBuffer strBufferFile=new StringBuffer();
    String strDestinatarios="";
    StringTokenizer strTokenDestino=null;
    String strDestino="";
    String strSociety="";
    Iterator iterSociety=hmFilesBySociety.keySet().iterator();
    String strAsunto="";
    List lstDestinations=new ArrayList();
    String cuerpoCorreo="";
    List lisFilesName=new ArrayList();
    List listFilesDatas=new ArrayList();
    Map hmDestinations=new HashMap();
    String currentDate=CenCmbDate.getDateString(
      new Date(new java.util.Date().getTime()),"dd/MM/yyyy");
      
    while (iterSociety.hasNext())
    {
      strSociety=(String)iterSociety.next();
      listDatasSociety=(List)hmFilesBySociety.get(strSociety);
      strAsunto="Previsiones de producci\u00F3n para "+strSociety+
        " cargadas en Ocen el d\u00EDa "+currentDate;
        
      // Se obtiene la lista de direcciones a enviar, eliminando posibles duplicados
      hmDestinations=new HashMap();
      lstDestinations=new ArrayList();
      strDestinatarios=(String)listDatasSociety.get(1);
      
      // Addresses are split on ";" and duplicates dropped by exact string match, keeping
      // first-seen order.
      strTokenDestino=new StringTokenizer(strDestinatarios,";");
      while (strTokenDestino.hasMoreTokens())
      {
        strDestino=strTokenDestino.nextToken();
        
        if (!hmDestinations.containsKey(strDestino))
        {
          lstDestinations.add(strDestino);
          hmDestinations.put(strDestino,null);
        }
      }
      cuerpoCorreo=(String)listDatasSociety.get(2);
      
      lisFilesName=new ArrayList();
      lisFilesName.add(nameFile);
      
      listFilesDatas=new ArrayList();
      strBufferFile=new StringBuffer((String)listDatasSociety.get(0));
      listFilesDatas.add(strBufferFile);
      
      // An exception here ends the loop, so later societies get no mail; loadFile prints it and
      // keeps loading.
      CenCmbGeneralCalc.sendMessageMail(cuerpoCorreo,conn,errorBundle,
        lstDestinations,strAsunto,lisFilesName,listFilesDatas);
    }
  }
  
  /**
   * Cambia el formato del fichero cuando su nombre empieza por el prefijo de
   * ficheros de hist\u00F3rico y viene con el formato de cero horas
   *
   * @param conn
   * @param errorBundle
   * @param formatFile
   * @param szFileName
   * @param userId
   */
  public static String getFormatFile(Connection conn,
                                     ResourceBundle errorBundle,
                                     String formatFile,
                                     String szFileName,
                                     long userId)
    throws BusinessRuleException,
      SQLException
  {
    // Reads its own parameters and constant, so it works without getConstants. Example: format
    // equal to the zero-hours format and a name starting with the historical prefix in any case
    // yields the six-hours format; otherwise the format comes back unchanged.
    String newFormatFile=formatFile;
    String formatFileExterno=CenCmbParamFuncComb.getParamStringByUser(conn,
      userId,"formatSendFileZeroHours",errorBundle);
    String formatFileSixHours=CenCmbParamFuncComb.getParamStringByUser(conn,
      userId,"formatSendFileSixHours",errorBundle);
    String startFileName=CenCmbShared.getGlobalCteString(conn,
      "CMB_NOMBRE_FICHERO_PREVISION_HISTORICO",errorBundle);
    if (szFileName.toLowerCase().startsWith(startFileName.toLowerCase())&&
      formatFile.equals(formatFileExterno))
    {
      newFormatFile=formatFileSixHours;
    }
    return newFormatFile;
  }
  
  // VARIABLES DE CLASE
  private static Log log=Log.getInstance();
  
  /**
   * Periodicity codes from getConstants; getPeriodicity returns one of them and loadFile parses it
   * as a long.
   */
  private String bdiPeriodicidadDiaria=null;
  
  private String bdiPeriodicidadSemanal=null;
  
  private String bdiPeriodicidadMensual=null;
  
  private String bdiPeriodicidadTrimestral=null;
  
  private String bdiPeriodicidadAnual=null;
  
  /**
   * Estimated minutes per file line, multiplied by the line count in loadFile.
   */
  private double cmbEstimatedTimeByGroupCp=0;
    
  /**
   * Format names compared with each file's format; they select the parsed branch, the offset
   * parameter and the periodicity ranges.
   */
  private String formatSendFileSixHours=null;
  
  private String formatSendFileZeroHours=null;
  
  /**
   * Opened and freed by loadFiles; loadFile writes through it, so loadFile works only within a
   * loadFiles call.
   */
  private Connection connProcess;
  
  /**
   * Company sequence from the user's data, set in loadFiles and passed with each recorded message
   * and to the calculation task.
   */
  private long lIdSecuencialCompany;
}
