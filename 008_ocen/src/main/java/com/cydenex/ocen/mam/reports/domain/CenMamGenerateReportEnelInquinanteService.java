package com.cydenex.ocen.mam.reports.domain;

import java.util.List;

/**
 * Builds a report that, per station, spreads the measurements of one property and parameter over
 * classes bounded by the request's limits. It also gives the useful data against the hours of the
 * requested period.
 */
public class CenMamGenerateReportEnelInquinanteService extends com.cydenex.ocen.domain.CenMamStandardService {
    private static final String _ERROR_XML = "InvalidRequestXMLFormat";
    private static final int _INPUT = 0;
    private static final int _ERROR_BUSSINES_CODE = -100;
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
    private static final String _OPERATION = "";
    private static final String _TABLE_NAME = "CenMamAlarmsConst";
    private static final String _ERROR_QUERY_SYSTEM = "ErrorQuerySystem";
 
    public String toString() {
        return com.cydenex.ocen.util.ObjectAnalyzer.toString(this, false, true);
    }
    //-------------------------------------------------------------------------------
    /**
     *Service entry point.
     * @param object com.cydenex.ocen.domain.ExecuteObject
     * @exception com.cydenex.ocen.util.CenBusinessRuleException The exception description.
     */
    protected void executeBusiness(com.cydenex.ocen.domain.ExecuteObject object) throws com.cydenex.ocen.util.CenBusinessRuleException {
        executeBusinessImpl(object);
    }
    //-------------------------------------------------------------------------------
    /**
     *
     * @param object com.cydenex.ocen.domain.ExecuteObject
     * @exception com.cydenex.ocen.util.CenBusinessRuleException The exception description.
     */
    private static void executeBusinessImpl(com.cydenex.ocen.domain.ExecuteObject object) throws com.cydenex.ocen.util.CenBusinessRuleException {

        try {

            boolean modify=false;
            com.cydenex.ocen.mam.reports.servlets.ICenMamReportEnelInquinanteRequest REQUEST = (com.cydenex.ocen.mam.reports.servlets.ICenMamReportEnelInquinanteRequest)object.getRequest();

            //get the parameters from the XML request
            com.cydenex.ocen.mam.reports.servlets.ICenMamReportEnelInquinanteRequest.GlobalReport.CenMamReport cenMamReport = REQUEST.getGlobalReport().getCenMamReport();

            com.cydenex.ocen.mam.reports.servlets.ICenMamReportEnelInquinanteRequest.GlobalReport.CenMamReport.StationsList stationsList = REQUEST.getGlobalReport().getCenMamReport().getStationsList();

            //set the parameters to the XML response
            com.cydenex.ocen.mam.reports.servlets.ICenMamReportEnelInquinanteResult result = new com.cydenex.ocen.mam.reports.servlets.CenMamReportEnelInquinanteResultDOMImpl();

            result.setUser(REQUEST.getUser());

            //report global element header
            com.cydenex.ocen.mam.reports.servlets.ICenMamReportEnelInquinanteResult.GlobalReport rGlobalReport = new com.cydenex.ocen.mam.reports.servlets.ICenMamReportEnelInquinanteResult.GlobalReport();

            //locals vars
            int numStations = 0;
            // The station ids are copied into an array for the query. No stations gives an empty
            // array.
            numStations = stationsList.getIdSecuencialElementosCount();
            String[] auxStations = new String[numStations];

            //get the stations to query
            int i = 0;
            for (i=0;i< numStations;i++) {
                auxStations[i] = stationsList.getIdSecuencialElementos(i);
            }

            // Only the hourly and two-hour periodicities are requested. prepareReport treats a
            // measure whose periodicity units equal the two-hour value as covering two hours per
            // value.
            String[] auxPer = new String[2];
            isf.util.log.Log.getInstance().trace(String.valueOf(auxPer.length));
            auxPer[0] = com.cydenex.ocen.mam.common.domain.CenMamShared.getPeriodicityHoraria();
            auxPer[1] = com.cydenex.ocen.mam.common.domain.CenMamShared.getTwoHoursPeriod();
            isf.util.log.Log.getInstance().trace(String.valueOf(auxPer.length));

            // 404 is kept when the shared setting is null or empty. A non-numeric setting makes
            // parseLong throw NumberFormatException, which is not caught here.
            long tipoResto = 404L;
            String strTipoResto = "";
            strTipoResto = com.cydenex.ocen.mam.common.domain.CenMamShared.getRestTypeNumEnel();
            if ((strTipoResto != null) && (!strTipoResto.equals(""))) {
                tipoResto = Long.parseLong(strTipoResto);
            }
            //query system
            Object[][] obQueryValue = new Object[1][7];
            // Positional parameters for CENMAM_REPORT_GET_MEASUREMENTS_BY_PARAMETER_METHOD, whose
            // order and types must match that query. The stations and periodicities go in as
            // String arrays and the dates as java.sql.Timestamp.
            obQueryValue[0][0] = new Long(tipoResto);
            obQueryValue[0][1] = new Long(cenMamReport.getIdProperty());
            obQueryValue[0][2] = cenMamReport.getIdParameter();
            obQueryValue[0][3] = auxStations;
            obQueryValue[0][4] = auxPer;
            obQueryValue[0][5] = new java.sql.Timestamp(cenMamReport.getBeginDate().getTime());
            obQueryValue[0][6] = new java.sql.Timestamp(cenMamReport.getEndDate().getTime());


            List vec_QS = com.cydenex.ocen.mam.common.domain.CenMamVerifications.callQuerySystem(
                obQueryValue,
                "CENMAM_REPORT_GET_MEASUREMENTS_BY_PARAMETER_METHOD",
                object.getSession().getUser().getName(),    	//getUserCode
                object.getSession().getLanguage().getLanguageCode(),		//getLanguageCode
                object.getSession().getCountry().getCountryCode(),		//getCountryCode
                object.getSession().getUser().getId(),						//getUserId
                object.getSession().getProfile().getId(), 			//profileId
                object.getBundle(),				//bundle
                object.getConnection());		//conn

            // With a null query result no report is built, but the work is still committed and a
            // result carrying only the user is returned.
            if (vec_QS!=null) {
                //set the local instance of the result
                modify=prepareReport(vec_QS,cenMamReport,rGlobalReport,object);
                //add the generated report
                if (modify)
                    result.setGlobalReport(rGlobalReport);
            }

            //commit and return the result
            object.commit();
            object.setBusinessObject(result);


        } //fin del try

        //InvalidRequest handling
        catch (isf.servlets.InvalidRequest ie) {
            final String KEY = _ERROR_XML;
            // Request errors format the bundle message with _INPUT as its argument, while result
            // errors use the bundle text as it is.
            final java.lang.String MESSAGE = com.cydenex.ocen.util.String_helper.format(object.getBundleValue(_ERROR_XML),new Integer(_INPUT));
            throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(ie,_ERROR_BUSSINES_CODE,KEY, MESSAGE);
        } //fin InvalidRequest
        //InvalidResult handling
        catch (isf.servlets.InvalidResult ie) {
            final String KEY = _ERROR_XML;
            final java.lang.String MESSAGE = object.getBundleValue(_ERROR_XML);
            throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(ie,_ERROR_BUSSINES_CODE,KEY, MESSAGE);
        }//fin InvalidResult
        //SQLException Handling
        catch(java.sql.SQLException se) {
            final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            final java.lang.String MESSAGE = com.cydenex.ocen.util.String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),_OPERATION,_TABLE_NAME );
            throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(se,_ERROR_BUSSINES_CODE,KEY, MESSAGE);
        }
        catch (isf.util.GcqsQuerySystemException qe) {
            final String KEY = _ERROR_QUERY_SYSTEM;
            final java.lang.String MESSAGE = object.getBundle().getString(_ERROR_QUERY_SYSTEM);
            throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(qe, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
    } //fin executeBusiness


    //-------------------------------------------------------------------------------
    /**
     * Prepare the report from the
     * multidimensional vector vec_QS.
     * @vec_QS - query system result
     * @cenMamReport = parameters from the XML request
     * @rGlobalReport = report information filled from QueySystem
     * @object - object to work with itself
     */
    private static boolean prepareReport(List vec_QS,
        com.cydenex.ocen.mam.reports.servlets.ICenMamReportEnelInquinanteRequest.GlobalReport.CenMamReport cenMamReport,
        com.cydenex.ocen.mam.reports.servlets.ICenMamReportEnelInquinanteResult.GlobalReport rGlobalReport,
        com.cydenex.ocen.domain.ExecuteObject object)
            throws com.cydenex.ocen.util.CenBusinessRuleException
  {
      boolean modify = false;
      try {
          int     posClass = 0;
          int     numClass = 0;
          int     numStations = 0;

          double[]  countClass = null;
          double[]  dLimitClass = null;
          String   codeStation = "";
          String   nameStation = "";
          String   strCodeStation = "";
          String   aux = "";
          long   totalHours = 0L;
          double   totalDataUtil = 0;
          Double   value = null;
          boolean   finded = false;
          com.cydenex.ocen.mam.measures.persistence.CenmamMeasures   pMeasure = null;
          Long    loIdMeasure = null;
          Long    oldIdMeasure = null;
          boolean   booTwoHours = false;
          boolean   booMeasureTwoHours = false;
          //
          //calculate the difference between the
          // dates in order to determinate the
          // number of hours
          //
          totalHours = cenMamReport.getEndDate().getTime();
          totalHours -= cenMamReport.getBeginDate().getTime();
          // Truncating division and then adding one counts the span in whole hours, including both
          // ends. From 00:00 to 23:00 this gives 23 + 1 = 24. An end of 23:30 also gives 24,
          // because the half hour is dropped.
          totalHours /= (3600*1000);
          totalHours += 1;
          com.cydenex.ocen.mam.reports.servlets.ICenMamReportEnelInquinanteResult.GlobalReport.CenMamReportList rCenMamReportList = null;
          com.cydenex.ocen.mam.reports.servlets.ICenMamReportEnelInquinanteRequest.GlobalReport.CenMamReport.StationsList stationsList = cenMamReport.getStationsList();
          com.cydenex.ocen.mam.reports.servlets.ICenMamReportEnelInquinanteRequest.GlobalReport.CenMamReport.LimitClassList limitClassList = cenMamReport.getLimitClassList();
          //get the number of stations to generate the report
          numStations = stationsList.getIdSecuencialElementosCount();
          //get the number of given limit classes (say N)
          //hence, the report will generate N+1 classes
          numClass = limitClassList.getValueLimitCount();
          //array to stores the number of values classified in each range
          countClass = new double[numClass + 1];
          //array to store the limit of each class
          dLimitClass = new double[numClass];
          //set the values of the vector dLimitClass
          for (int i = 0; i < numClass; i++) {
              dLimitClass[i] = limitClassList.getValueLimit(i);
          }
          //initialize the countClass values
          for (int i = 0; i <= numClass; i++) {
              countClass[i] = 0;
          }
          //the first element of vec_QS holds the rows of the query
          java.util.Iterator iterator = null;
          Object[] record = null;
          // Only the first element of the query result is read. It must be a List of Object[] rows
          // with the measure id at 0, the station key at 2, the station code at 3, the station
          // name at 4 and the value at 5. An empty result list makes get(0) throw
          // IndexOutOfBoundsException, which none of the catches below handle.
          java.util.List queryNumberOne = (java.util.List)vec_QS.get(0);

          iterator = queryNumberOne.iterator();

          //
          // count all measurements
          //
          while (iterator != null && iterator.hasNext()) { //inicio del while

              record = (Object[])iterator.next();

              loIdMeasure =new Long(record[0]+"");
              // The first row always reads the measure because oldIdMeasure starts null. After
              // that, a read happens whenever the row's id differs from oldIdMeasure, which is
              // only updated when the station changes.
              if (oldIdMeasure == null ||
                (loIdMeasure != null && loIdMeasure.longValue() != oldIdMeasure.longValue())) {
                  pMeasure = com.cydenex.ocen.mam.measures.persistence.CenmamMeasures.read(object.getConnection(),loIdMeasure);
                  booMeasureTwoHours = pMeasure != null && pMeasure.getPeriodicityUnits().equals(com.cydenex.ocen.mam.common.domain.CenMamShared.getTwoHoursPeriod());
              }

              // Rows are grouped by runs of equal record[2]. Each change closes the running
              // station and starts a new one, so the rows must arrive ordered by that column or a
              // station is reported more than once.
              aux= (String) record[2]+"";
              if (aux!=null &&
                  !aux.equals(codeStation))
              {
                  if (rCenMamReportList!= null)
                  {
                      boolean addOK = false;
                      // For a two-hour measurement each value stands for two hours, so the
                      // useful-data total is doubled into hours before it is handed on. addStation
                      // doubles the class counts too, so class percentages are unchanged: 3 of 10
                      // values gives 6 / 20 = 30%. PORCENTAJEDATOSUTIL, however, uses the 20 hours
                      // against totalHours.
                      if (booTwoHours) { // cada valor corresponde a 2 horas
                          totalDataUtil = totalDataUtil * 2d;
                      }
                      addOK = addStation(strCodeStation,nameStation,
                      numClass,countClass,totalDataUtil,totalHours,rCenMamReportList,booTwoHours);
                      //now, add it to the report
                      if (addOK) {
                          rGlobalReport.addCenMamReportList(rCenMamReportList);
                          modify = true;
                      }
                  }
                  //initialize the station params
                  codeStation = aux;
                  booTwoHours = booMeasureTwoHours;
                  // Keeps the measure id of the station's first row, so the read above is skipped
                  // for following rows with the same id.
                  oldIdMeasure = loIdMeasure;
                  nameStation=(String) record[4]+"";
                  if (record[3]==null)
                      strCodeStation = "";
                  else
                      strCodeStation=(String) record[3]+"";
                  //initialize counters
                  for (int i = 0; i <= numClass; i++) {
                      countClass[i] = 0;
                  }
                  // countClass is reused for every station, so it is cleared here, along with the
                  // total, before the new station's first value is counted.
                  totalDataUtil = 0;
                  //create a new item for the inner list
                  rCenMamReportList = new com.cydenex.ocen.mam.reports.servlets.ICenMamReportEnelInquinanteResult.GlobalReport.CenMamReportList();
              }

              //store the value
              if (record[5] == null) {
                value = null;
                continue;
              }
              else {
                value = new Double(record[5]+"");
              }

              //increase the totalDataUtil counter
              totalDataUtil++;
              //count the measurement to the corresponding class
              //initialize values
              posClass = 0;
              finded = false;
              // Limits are scanned from the last index down, and the first one the value reaches
              // decides the class. A value below every limit stays in class 0, and one at or above
              // limit j lands in class j + 1. With limits 10, 20, 30, a value of 5 goes to class
              // 0, 25 to class 2 and 30 to class 3. With unsorted limits, the highest index whose
              // limit the value reaches wins.
              for (int j = numClass - 1; !finded && j >= 0; j--) {
                  if (value >= dLimitClass[j]) {
                      //the posClass sets the
                      //corresponding class to store
                      posClass = j + 1;
                      finded = true;
                  }
              }
              //increase the class counter
              countClass[posClass]++;

            } //fin del while

          // enviar ultimo registro

          boolean addOK = false;
          if (booTwoHours) { // cada valor corresponde a 2 horas
              totalDataUtil = totalDataUtil * 2d;
          }

          addOK = addStation(strCodeStation, nameStation,
                             numClass, countClass, totalDataUtil, totalHours,
                             rCenMamReportList,booTwoHours);

          //now, add it to the report
          if (addOK) {
              rGlobalReport.addCenMamReportList(rCenMamReportList);
              modify = true;
          }

      }//fin try
      //InvalidRequest handling
      catch (isf.servlets.InvalidRequest ie) {
          final String KEY = _ERROR_XML;
          final java.lang.String MESSAGE = com.cydenex.ocen.util.String_helper.format(object.getBundleValue(_ERROR_XML),new Integer(_INPUT));
          throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(ie,_ERROR_BUSSINES_CODE,KEY, MESSAGE);
      } //fin InvalidRequest
      //InvalidResult handling
      catch (isf.servlets.InvalidResult ie) {
          final String KEY = _ERROR_XML;
          final java.lang.String MESSAGE = object.getBundleValue(_ERROR_XML);
          throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(ie,_ERROR_BUSSINES_CODE,KEY, MESSAGE);
      }//fin InvalidResult
      //SQLException Handling
      catch(java.sql.SQLException se) {
          final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
          final java.lang.String MESSAGE = com.cydenex.ocen.util.String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),_OPERATION,_TABLE_NAME );
          throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(se,_ERROR_BUSSINES_CODE,KEY, MESSAGE);
      }

      return modify;

   } //fin prepareReport

    //-------------------------------------------------------------------------------
    /**
     * Fill the rCenMamReportList structure
     * with the report's values and return
     * true if success
     * @strCodeStation = code of the station
     * @nameStation - name of the station
     * @numClass - number of class
     * @countClass - counter of lectures in each class
     * @totalDataUtil - total lectures
     * @rCenMamReportList - object to be filled with data
     */
  private static boolean addStation(String strCodeStation,
                                     String nameStation, int numClass,
                                     double[] countClass,
                                      double totalDataUtil, long totalHours,
                                     com.cydenex.ocen.mam.reports.servlets.ICenMamReportEnelInquinanteResult.
                                     GlobalReport.CenMamReportList rCenMamReportList,
                                     boolean booTwoHours)
    {
        // Only CLASE01 to CLASE09 are written, so with nine or more limits the classes after the
        // ninth get no value while TOTALCLASES still reports numClass + 1. Any exception,
        // including one from a null rCenMamReportList, is caught and yields false, and the caller
        // then leaves the station out of the report.
        double porcentaje = 0;
        int numReturn=0;
        boolean lb_return = false;
        //
        try
        {
            //set values to rCenMamReportList
            rCenMamReportList.setNUM(strCodeStation);
            rCenMamReportList.setESTACION(nameStation);
            numReturn =numClass +1;

            //set the total number of classes to print
            rCenMamReportList.setTOTALCLASES(new Long(numReturn+""));
            //set the percentage of every class
            //CLASE01
            if (numClass >= 0){
                // Class k (1 to 9) is written only when numClass >= k - 1. Every percentage
                // divides by totalDataUtil, so a total of 0 gives NaN rather than an exception.
                if (booTwoHours) // cada valor corresponde a 2 horas
                porcentaje = (double) (countClass[0]*2) / (double) totalDataUtil;
                else
                porcentaje = (double) countClass[0] / (double) totalDataUtil;
                //
                porcentaje= porcentaje * 100 ;
                rCenMamReportList.setCLASE01(new Double(porcentaje+""));
            }
            //CLASE02
            if (numClass >= 1){
                if (booTwoHours) // cada valor corresponde a 2 horas
                porcentaje = (double) (countClass[1]*2) / (double) totalDataUtil;
                else
                porcentaje = (double) countClass[1] / (double) totalDataUtil;
                //
                porcentaje = porcentaje * 100 ;
                rCenMamReportList.setCLASE02(new Double(porcentaje+""));
            }
            //CLASE03
            if (numClass >= 2){
                if (booTwoHours) // cada valor corresponde a 2 horas
                porcentaje = (double) (countClass[2]*2) / (double) totalDataUtil;
                else
                porcentaje = (double) countClass[2] / (double) totalDataUtil;
                //
                porcentaje = porcentaje * 100 ;
                rCenMamReportList.setCLASE03(new Double(porcentaje+""));
            }
            //CLASE04
            if (numClass >= 3){
                if (booTwoHours) // cada valor corresponde a 2 horas
                porcentaje = (double) (countClass[3]*2) / (double) totalDataUtil;
                else
                porcentaje = (double) countClass[3] / (double) totalDataUtil;
                //
                porcentaje = porcentaje * 100 ;
                rCenMamReportList.setCLASE04(new Double(porcentaje+""));
            }
            //CLASE05
            if (numClass >= 4){
                if (booTwoHours) // cada valor corresponde a 2 horas
                porcentaje = (double) (countClass[4]*2) / (double) totalDataUtil;
                else
                porcentaje = (double) countClass[4] / (double) totalDataUtil;
                //
                porcentaje = porcentaje * 100 ;
                rCenMamReportList.setCLASE05(new Double(porcentaje+""));
            }
            //CLASE06
            if (numClass >= 5){
                if (booTwoHours) // cada valor corresponde a 2 horas
                porcentaje = (double) (countClass[5]*2) / (double) totalDataUtil;
                else
                porcentaje = (double) countClass[5] / (double) totalDataUtil;
                //
                porcentaje = porcentaje * 100 ;
                rCenMamReportList.setCLASE06(new Double(porcentaje+""));
            }
            //CLASE07
            if (numClass >= 6){
                if (booTwoHours) // cada valor corresponde a 2 horas
                porcentaje = (double) (countClass[6]*2) / (double) totalDataUtil;
                else
                porcentaje = (double) countClass[6] / (double) totalDataUtil;
                //
                porcentaje = porcentaje * 100 ;
                rCenMamReportList.setCLASE07(new Double(porcentaje+""));
            }
            //CLASE08
            if (numClass >= 7){
                if (booTwoHours) // cada valor corresponde a 2 horas
                porcentaje = (double) (countClass[7]*2) / (double) totalDataUtil;
                else
                porcentaje = (double) countClass[7] / (double) totalDataUtil;
                //
                porcentaje = porcentaje * 100 ;
                rCenMamReportList.setCLASE08(new Double(porcentaje+""));
            }
            //CLASE09
            if (numClass >= 8){
                if (booTwoHours) // cada valor corresponde a 2 horas
                porcentaje = (double) (countClass[8]*2) / (double) totalDataUtil;
                else
                porcentaje = (double) countClass[8] / (double) totalDataUtil;
                //
                porcentaje = porcentaje * 100 ;
                rCenMamReportList.setCLASE09(new Double(porcentaje+""));
            }

            //TOTALHORAS
            rCenMamReportList.setTOTALHORAS(new Double(""+totalHours));
            //TOTALDATOSUTIL
            rCenMamReportList.setTOTALDATOSUTIL(new Double(totalDataUtil+""));
            //PORCENTAJEDATOSUTIL
            porcentaje = (totalDataUtil * 100) / totalHours;
            rCenMamReportList.setPORCENTAJEDATOSUTIL(new Double(porcentaje+""));

            // activity correctly executed
            lb_return = true;
        }
        catch (Exception e){
            lb_return = false;
        }

        return lb_return;
      } //fin addStation

     //-------------------------------------------------------------------------------
     /**
      * Gets the result implementation and returns it.
      * @param      object		a group of parameters that comes from the services.
      * @exception 	com.cydenex.ocen.util.CenBusinessRuleException
      * @return 	Result
      */
     protected isf.servlets.Result getResult(com.cydenex.ocen.domain.ExecuteObject object) throws com.cydenex.ocen.util.CenBusinessRuleException{
         // Returns what executeBusinessImpl stored with setBusinessObject, cast to the report
         // result type.
         com.cydenex.ocen.mam.reports.servlets.ICenMamReportEnelInquinanteResult result =	(com.cydenex.ocen.mam.reports.servlets.ICenMamReportEnelInquinanteResult) object.getBusinessObject();
       return result;
     }// fin getResult
}
