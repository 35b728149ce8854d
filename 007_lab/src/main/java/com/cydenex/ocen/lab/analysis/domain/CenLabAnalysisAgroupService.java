/*
 * Merges several lab analyses into one new grouping analysis whose parameter values are averages
 * of the members' values, leaving out members with values that fall outside the spread of the
 * rest. executeBusiness fills a CenRqHeaderData with the connection, error bundle and user. It
 * then calls newAnalysisAgroup, which first asks canAnalysisAgroup whether the analyses may be
 * merged. If so, calculateParameters runs recalMedia twice, and recalMedia calls paramInRange for
 * each parameter; a map of flagged analysis ids is shared across all these calls. The new analysis
 * is created, each member is linked to it, and one commit ends the work.
 */
package com.cydenex.ocen.lab.analysis.domain;

import com.cydenex.ocen.domain.CenLabStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysis;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysisParameter;
import com.cydenex.ocen.lab.analysis.persistence.CenlabSamples;
import com.cydenex.ocen.lab.analysis.servlets.CenLabAnalysisAgroupServiceRequestDOMImpl;
import com.cydenex.ocen.lab.analysis.servlets.CenLabAnalysisAgroupServiceResultDOMImpl;
import com.cydenex.ocen.lab.analysis.servlets.ICenLabAnalysisAgroupServiceRequest;
import com.cydenex.ocen.lab.common.domain.CenLabShared;
import com.cydenex.ocen.lab.common.domain.CenLabTreatExceptions;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Standard service hooks: executeBusiness stores the result on the ExecuteObject and getResult
 * only casts what was stored, so getResult depends on executeBusiness having run first.
 */
public class CenLabAnalysisAgroupService extends CenLabStandardService
{

   protected Result getResult(ExecuteObject object) throws CenBusinessRuleException
   {
      // Returns whatever executeBusiness placed on the object; if it never stored a result, this
      // is null.
      return (Result)object.getBusinessObject();
   }

   protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
   {
      CenRqHeaderData rqH = new CenRqHeaderData();

      CenLabAnalysisAgroupServiceResultDOMImpl rs = null;
      Log log = Log.getInstance();

      try
      {
         log.trace("BEGIN CenLabAnalysisAgroupService");


         // Creo un objeto CenRqHeaderData donde pongo la conexion y el bundle
         //
         CenLabResultHelper.createObjectRequest(rqH, object);
         // rqH must already be filled by the helper call above, since newAnalysisAgroup takes its
         // connection, error bundle and user id from it.
         rs = newAnalysisAgroup(object.getRequest(), rqH);

         object.setBusinessObject(rs);


         log.trace("END CenLabAnalysisAgroupService");
      }
      catch (SQLException e)
      {
         // SQL failures are turned into a business exception tagged with the INSERT operation on
         // CENLAB_ANALYSIS.
         throw CenLabTreatExceptions.getBusinessRuleException(e, rqH.getErrBundle(), "INSERT", "CENLAB_ANALYSIS");
      }
   }


   private CenLabAnalysisAgroupServiceResultDOMImpl newAnalysisAgroup(Request request, CenRqHeaderData rqH) throws CenBusinessRuleException
   {

      CenLabAnalysisAgroupServiceRequestDOMImpl rq = (CenLabAnalysisAgroupServiceRequestDOMImpl)request;
      CenLabAnalysisAgroupServiceResultDOMImpl rs = null;
      Log log = Log.getInstance();
      log.trace("INICIO newAnalysisAgroup");
      try
      {
         rs = new CenLabAnalysisAgroupServiceResultDOMImpl();
         ICenLabAnalysisAgroupServiceRequest objData = rq;
         ICenLabAnalysisAgroupServiceRequest.AnalysisList.Analysis analysis = null;


         ICenLabAnalysisAgroupServiceRequest.AnalysisList analysisList = objData.getAnalysisList();
         // The returned list has two slots: a Boolean verdict at index 0 and a refusal message at
         // index 1, used only in the else branch.
         List listCanAgroup = canAnalysisAgroup(rqH.getConn(), analysisList);
         boolean canAgroup = ((Boolean)listCanAgroup.get(0)).booleanValue();
         if (canAgroup)
         {
            // The first analysis in the request is the template: its analyzer, date, sample,
            // codes, action type, automatic flag and state are copied onto the new grouping
            // analysis.
            analysis = analysisList.getAnalysis(0);
            CenlabAnalysis labAnalysis = CenlabAnalysis.read(rqH.getConn(), analysis.getIdAnalysis());
            CenlabSamples labSample = CenlabSamples.read(rqH.getConn(), labAnalysis.getIdSample());


            // Builds an SQL IN list from the request ids, e.g. ids 10, 11 and 12 give
            // "(10,11,12)".
            String strAnalysis = "(";
            for (int i = 0; i < analysisList.getAnalysisCount(); i++)
            {
               analysis = analysisList.getAnalysis(i);
               if (i > 0)
                  strAnalysis += ",";
               strAnalysis += analysis.getIdAnalysis();
            }

            strAnalysis += ")";


            // After the loop, analysis holds the last request entry, so its id selects the
            // parameter set. canAnalysisAgroup has already required every member to have the same
            // parameter ids, and the member count is passed as the divisor for the means.
            List listParam = calculateParameters(
                  rqH.getConn(),
                  strAnalysis,
                  analysis.getIdAnalysis(),
                  analysisList.getAnalysisCount());


            CenLabAnalysisData labAnalysisData = new CenLabAnalysisData();
            // Block and communication ids are set to -1. The counter is fixed at 98, and the end
            // code is the sample end code with "-98" appended.
            labAnalysisData.setIdBlock(-1L);
            labAnalysisData.setIdAnalyzer(labAnalysis.getIdAnalyzer());
            labAnalysisData.setDateAnalysis(labAnalysis.getDateAnalysisTs());
            labAnalysisData.setIdSample(labAnalysis.getIdSample());
            labAnalysisData.setIdComunication(-1L);
            labAnalysisData.setSCodAnalysis(labAnalysis.getCodAnalysisAnalyzer());
            labAnalysisData.setSCodAnalysisEnd(labSample.getCodSampleEnd() + "-98");
            labAnalysisData.setIdIdentAcc(labAnalysis.getCodTypeAccion());
            labAnalysisData.setContAnalysis(98);
            labAnalysisData.setBlnAutomatic(labAnalysis.getInsertAutomatic());
            labAnalysisData.setListParam(listParam);

            // generateNewAnalysis returns the id of the inserted analysis and receives the user id
            // as a string.
            long idNewAnalysis = CenLabAnalysisHelper.generateNewAnalysis(
                  labAnalysisData,
                  rqH.getConn(),
                  rqH.getErrBundle(),
                  String.valueOf(rqH.getUser().getId()));

            // The new row is read back so it can take the template's state, the grouping flag and
            // the analyzer process state before it is updated.
            CenlabAnalysis labNewAnalysis = CenlabAnalysis.read(rqH.getConn(), idNewAnalysis);
            labNewAnalysis.setCodStateAnalysis(labAnalysis.getCodStateAnalysis());
            labNewAnalysis.setGrouping(true);
            labNewAnalysis.setCodStateAnalyzer(CenLabShared.getStateAnalyzerProcess());
            labNewAnalysis.update(rqH.getConn());


            // Each member is re-read and pointed at the new group. The optimistic-lock value from
            // the request is set on it before the update.
            for (int i = 0; i < analysisList.getAnalysisCount(); i++)
            {
               analysis = analysisList.getAnalysis(i);
               labAnalysis = CenlabAnalysis.read(rqH.getConn(), analysis.getIdAnalysis());
               labAnalysis.setIdAnalysisGroup(idNewAnalysis);

               labAnalysis.setOptimistLock(analysis.getOptimistLock());
               labAnalysis.update(rqH.getConn());
            }

            // Code 0 with an empty description means the group was created; code 1 carries the
            // refusal message from canAnalysisAgroup.
            rs.setCodigo(new Long("0"));
            rs.setDescripcion("");

         }
         else
         {
            rs.setCodigo(new Long("1"));
            rs.setDescripcion((String)listCanAgroup.get(1));
         }

         // The commit runs for both branches, and only when no exception was raised above.
         rqH.getConn().commit();
      }
      catch (InvalidRequest e)
      {
         throw CenLabTreatExceptions.getBusinessRuleException(e, rqH.getErrBundle());
      }
      catch (SQLException e)
      {
         throw CenLabTreatExceptions.getBusinessRuleException(e, rqH.getErrBundle(), "INSERT", "CENLAB_ANALYSIS");
      }
      catch (InvalidResult e)
      {
         throw CenLabTreatExceptions.getBusinessRuleException(e, rqH.getErrBundle());
      }
      catch (Exception e)
      {
         e.printStackTrace();
         if (e instanceof CenBusinessRuleException)
            throw (CenBusinessRuleException)e;
         throw new RuntimeException(e);
      }
      log.trace("FIN newAnalysisAgroup");
      return rs;
   }

   /**
    * Returns copies of the template analysis's parameters, each carrying the adjusted mean and
    * out-of-range flag. Side effects: the members' parameter rows get their out-of-range flags
    * written, and if the template analysis already belongs to a group, that group's parameters are
    * overwritten.
    */
   public static List calculateParameters(
         Connection conn,
         String strAnalysis,
         long idAnalysis,
         long numAnalysis) throws Exception
   {
      List listParam = new ArrayList();
      String strWhere = "";
      CenlabAnalysisParameter labParameter = null;
      List listValue = null;

      Map mapParam = new HashMap();
      Map mapAnalysis = new HashMap();
      List listAllParam = new ArrayList();


      // Only rows with PARAM_ANALYZER = 0 take part, both here and in recalMedia.
      strWhere = "ID_ANALYSIS = " + idAnalysis + " AND PARAM_ANALYZER = ";
      strWhere += "0";

      listAllParam = CenlabAnalysisParameter.search(conn, strWhere, null);

      // sucede dos veces para determinar los posibles valores fueras de rango

      // 1ª
      listValue = recalMedia(conn, mapAnalysis, listAllParam,
            strAnalysis, numAnalysis);

      // 2ª
      mapAnalysis = (Map)listValue.get(1);
      // The second pass is needed because flagged analyses pile up in mapAnalysis as parameters
      // are processed. In the first pass, an analysis flagged on a later parameter still counted
      // in the means of earlier ones; in this pass, every analysis flagged in the first pass is
      // removed from the mean of every parameter.
      listValue = recalMedia(conn, mapAnalysis, listAllParam,
            strAnalysis, numAnalysis);
      // Only the second pass's means and flags are used.
      mapParam = (Map)listValue.get(0);

      CenlabAnalysisParameter labAnalysisCopy = null;
      // se generan los nuevos parámetros
      for (int i = 0; i < listAllParam.size(); i++)
      {
         labParameter = (CenlabAnalysisParameter)listAllParam.get(i);
         labAnalysisCopy = labParameter.copy();

         // mapParam was built from this same listAllParam, so each parameter id has an entry
         // holding the mean as a Double and the flag as a Boolean.
         listValue = (List)mapParam.get(new Long(labAnalysisCopy.getIdParameter()));
         labAnalysisCopy.setValue(((Double)listValue.get(0)).doubleValue());
         labAnalysisCopy.setOutRange(((Boolean)listValue.get(1)).booleanValue());
         listParam.add(labAnalysisCopy);
      }

      // se actualizan los parámetros del análisis de agrupación, si lo hay
      CenlabAnalysis labAnalysis = CenlabAnalysis.read(conn, idAnalysis);
      // Group parameters whose id has no computed value are left untouched.
      if (!labAnalysis.isNullIdAnalysisGroup())
      {
         strWhere = "ID_ANALYSIS = " + labAnalysis.getIdAnalysisGroup();
         List listParamAgroup = CenlabAnalysisParameter.search(conn, strWhere, "");
         CenlabAnalysisParameter labParamGroup = null;
         for (int i = 0; i < listParamAgroup.size(); i++)
         {
            labParamGroup = (CenlabAnalysisParameter)listParamAgroup.get(i);
            if (mapParam.containsKey(new Long(labParamGroup.getIdParameter())))
            {
               listValue = (List)mapParam.get(new Long(labParamGroup.getIdParameter()));
               labParamGroup.setValue(((Double)listValue.get(0)).doubleValue());
               labParamGroup.setOutRange(((Boolean)listValue.get(1)).booleanValue());
               labParamGroup.update(conn);
            }
         }

      }
      return listParam;
   }



   /**
    * For each parameter, sums the members' values and divides by numAnalysis to get the mean. It
    * then takes the population standard deviation and hands both to paramInRange. It returns a
    * two-element list: a map from parameter id to [mean, outRange], and the updated mapAnalysis.
    */
   public static List recalMedia(
         Connection conn,
         Map mapAnalysis,
         List listAllParam,
         String strAnalysis,
         long numAnalysis
         ) throws Exception
   {
      CenlabAnalysisParameter labParameter = null;
      String strWhere = "";
      double valueParamMedia = 0;
      List listParamAnalysis = new ArrayList();
      CenlabAnalysisParameter labParamAnalysis = null;

      boolean outRange = false;
      double rango = 0;
      List listValue = null;
      Map mapParam = new HashMap();

      List listRango = new ArrayList();


      for (int i = 0; i < listAllParam.size(); i++)
      {
         labParameter = (CenlabAnalysisParameter)listAllParam.get(i);

         strWhere = "ID_ANALYSIS IN " + strAnalysis;
         strWhere += " AND ID_PARAMETER = " + labParameter.getIdParameter();
         strWhere += " AND PARAM_ANALYZER = ";
         strWhere += "0";

         valueParamMedia = CenlabAnalysisParameter.sumValue(conn, strWhere);

         // Se calcula la media aritmetica
         valueParamMedia = valueParamMedia / numAnalysis;

         listParamAnalysis = CenlabAnalysisParameter.search(conn, strWhere, "");

         // Se halla el rango
         rango = 0;
         for (int j = 0; j < listParamAnalysis.size(); j++)
         {
            labParamAnalysis = (CenlabAnalysisParameter)listParamAnalysis.get(j);
            rango += Math.pow((labParamAnalysis.getValue() - valueParamMedia), 2);
         }

         // Squared deviations are divided by numAnalysis, not by n-1. For 10, 12 and 14: (4+0+4)/3
         // = 2.67, whose square root is about 1.63.
         rango = rango / numAnalysis;
         rango = Math.sqrt(rango);


         listRango = paramInRange(conn, listParamAnalysis, rango, valueParamMedia, mapAnalysis);
         outRange = ((Boolean)listRango.get(0)).booleanValue();
         valueParamMedia = ((Double)listRango.get(1)).doubleValue();
         // paramInRange returns the same map object it received, now with any newly flagged
         // analyses, so flags carry over to the following parameters.
         mapAnalysis = (Map)listRango.get(2);


         listValue = new ArrayList(2);
         listValue.add(new Double(valueParamMedia));
         listValue.add(new Boolean(outRange));
         mapParam.put(new Long(labParameter.getIdParameter()), listValue);

      }
      List listReturn = new ArrayList(2);
      listReturn.add(mapParam);
      listReturn.add(mapAnalysis);
      return listReturn;

   }





   /**
    * Marks each row whose value lies outside mean ± 2·rango and records its analysis in
    * mapAnalysis. It then removes from the mean the value of every row whose analysis is in the
    * map, including analyses flagged earlier. Example: nine values of 10 and one of 40 give mean
    * 13 and rango 9, so the bounds are -5 to 31. The 40 is flagged, and the mean becomes
    * (10·13−40)/9 = 10.
    */
   public static List paramInRange(
         Connection conn,
         List listParamAnalysis,
         double rango,
         double mediaAritme,
         Map mapAnalysis
         ) throws Exception
   {

      List listReturn = new ArrayList(2);
      double sumaValueParam = 0;

      long numParam = listParamAnalysis.size();
      double media = mediaAritme;
      boolean valueOutRange = false;

      // The bounds are fixed from the incoming mean; only the returned mean changes as rows are
      // removed.
      double rangoInf = (-2 * rango) + media;
      double rangoSup = (2 * rango) + media;
      CenlabAnalysisParameter labParamAnalysis = null;

      for (int i = 0; i < listParamAnalysis.size(); i++)
      {
         labParamAnalysis = (CenlabAnalysisParameter)listParamAnalysis.get(i);
         if ((labParamAnalysis.getValue() < rangoInf) || (labParamAnalysis.getValue() > rangoSup))
         {
            valueOutRange = true;
            labParamAnalysis.setOutRange(true);
            mapAnalysis.put(new Long(labParamAnalysis.getIdAnalysis()), Boolean.TRUE);
         }
         else
         {
            labParamAnalysis.setOutRange(false);
         }
         // Every row's flag is written back, in range or not, so each pass overwrites the flags of
         // the previous one.
         labParamAnalysis.update(conn);

         if (mapAnalysis.containsKey(new Long(labParamAnalysis.getIdAnalysis())))
         {
            // Undoes one value from the running mean: n·mean gives back the current sum, and
            // subtracting the value and dividing by n−1 gives the mean of what is left.
            sumaValueParam = numParam * media;
            sumaValueParam = sumaValueParam - labParamAnalysis.getValue();
            numParam = numParam - 1;
            media = sumaValueParam / numParam;
         }
      }

      listReturn.add(new Boolean(valueOutRange));
      listReturn.add(new Double(media));
      listReturn.add(mapAnalysis);

      return listReturn;
   }


   /**
    * Checks, in order, that all analyses share the state of the first, that none is a grouping
    * analysis or already in a group, and that all have the same parameter ids. It stops at the
    * first failure and returns [Boolean, message]. An empty list passes with an empty message.
    */
   public static List canAnalysisAgroup(
         Connection conn,
         ICenLabAnalysisAgroupServiceRequest.AnalysisList analysisList) throws InvalidRequest, SQLException
   {
      boolean canAgroup = true;
      String descError = "";
      List listReturn = new ArrayList(2);

      ICenLabAnalysisAgroupServiceRequest.AnalysisList.Analysis analysis = null;
      int listCount = analysisList.getAnalysisCount();

      String codStateAnalysis = "";

      CenlabAnalysis labAnalysis = null;
      List listParam1 = new ArrayList();
      List listParamN = new ArrayList();
      String strWhere = "";

      for (int i = 0; i < listCount; i++)
      {
         analysis = analysisList.getAnalysis(i);
         labAnalysis = CenlabAnalysis.read(conn, analysis.getIdAnalysis());

         // tomar el estado del primer analisis para compararlo con todos los demas
         // tienen que tener el mismo estado
         if (i == 0)
         {
            codStateAnalysis = labAnalysis.getCodStateAnalysis();
         }
         else
         {
            if (!codStateAnalysis.equals(labAnalysis.getCodStateAnalysis()))
            {
               canAgroup = false;
               descError = "Los análisis deben tener el mismo estado";
               break;
            }
         }
         //los análisis no pueden estar agrupados
         if (labAnalysis.getGrouping() || !labAnalysis.isNullIdAnalysisGroup())
         {
            canAgroup = false;
            descError = "No es posible agrupar un análisis ya agrupado";
            break;
         }

         // los análisis deben tener los mismo parámetros
         strWhere = "ID_ANALYSIS = " + labAnalysis.getIdAnalysis();

         // Parameters are fetched ordered by ID_PARAMETER, across all PARAM_ANALYZER values, so
         // List.equals compares the two id sequences position by position.
         if (i == 0)
         {
            listParam1 = getParamList(
                  CenlabAnalysisParameter.search(
                        conn,
                        strWhere,
                        "ID_PARAMETER"));
         }
         else
         {
            listParamN = getParamList(
                  CenlabAnalysisParameter.search(
                        conn,
                        strWhere,
                        "ID_PARAMETER"));
            if (!listParam1.equals(listParamN))
            {
               canAgroup = false;
               descError = "Los análisis deben tener los mismos parámetros.";
               break;
            }
         }
      }
      listReturn.add(new Boolean(canAgroup));
      listReturn.add(descError);
      return listReturn;
   }



   /**
    * Extracts the parameter ids as Long values in input order. Long compares by value, which lets
    * canAnalysisAgroup compare two of these lists with equals.
    */
   public static List getParamList(
         List listAnalyParam)
   {
      List listParam = new ArrayList();

      CenlabAnalysisParameter labAnalyParam = null;


      for (int i = 0; i < listAnalyParam.size(); i++)
      {
         labAnalyParam = (CenlabAnalysisParameter)listAnalyParam.get(i);
         listParam.add(new Long(labAnalyParam.getIdParameter()));
      }
      return listParam;
   }


}
