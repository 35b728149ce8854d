package com.cydenex.ocen.interfaces.tibco.helper;

import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.util.log.Log;

import java.util.ArrayList;

/**
 * Host class for interface 34: logs the result received for a SAP-PM ODM/PMID request.
 */
public class CenOpeIntTibcoSapPmOdmPmidDegeAdd
{


   private final static String _KO = "KO";
   private final static String _INTERFASE_NAME = " Interfase 34 ";


   /**
    * Constructor. It constructs an object of the class CenOpeIntTibcoSapPmOdmPmidDegeAdd.
    */
   public CenOpeIntTibcoSapPmOdmPmidDegeAdd (){

   }


   /**
    * Convert to a human readable String representation.
    * @return A human readable String representation.
    */
   public String toString() {
      return ObjectAnalyzer.toString(this,false,true);
   }


   /**
    * Always returns a one-element list holding 1, whatever the payload carries; a "KO" result only
    * adds an error log line and never changes the reply.
    */
   public static ArrayList getSapPmOdmPmidDegeAdd (CenTibSapPmOdmPmidDegeAddNEData ctspPmOdmPmidDegeNEData)
   {
      ArrayList       resultado        = null;
      Integer         uno              = null;
      String          s_CodExito       = null;
      String          s_DesExito       = null;


      //Creates the answer, which will be 1 always, cause we don't execute any sintax check or logic check
      uno = new Integer (1);
      resultado = new ArrayList (1);
      resultado.add (uno);

      //Reads the result code and description, logging the description on error
      if (!ctspPmOdmPmidDegeNEData.getCodExitoIsNull ()) {
         s_CodExito = ctspPmOdmPmidDegeNEData.getCodExito ();
      }

      if (!ctspPmOdmPmidDegeNEData.getDesExitoIsNull ()) {
         s_DesExito = ctspPmOdmPmidDegeNEData.getDesExito ();
      }

      // Calling equals on the constant keeps this null-safe, so an absent result code logs
      // nothing.
      if (_KO.equals (s_CodExito)) {
         // An absent description is logged as "null" after the interface name.
         Log.getInstance ().error (_INTERFASE_NAME + s_DesExito);
      }

      return resultado;
   }


}
