/*
 * Sends one fixed XML reading request through the Axis2 stub WsAccesoDeppStub to two endpoints in
 * turn, a mock and then a second server, and traces each request and response in the Log. A fresh
 * LecturaDatos is built for the second call. Log.dump runs only if both calls succeed, and any
 * exception, including a stub-creation failure, is only traced.
 */
package com.cydenex.ocen.bdi.bdmef.helper;

import com.cydenex.ocen.bdi.bdmef.servlets.WsAccesoDeppStub;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.util.log.Log;

import org.apache.axis2.AxisFault;

public class CenBdiTestDeppAxis2
{
   public static void main(java.lang.String[] args)
   {
      try
      {
         String xmlOut = "";
         // Request body sent unchanged to both endpoints; the whole document travels as a single
         // string field of the request.
         String strSample = 
            " <DatosLecturas> " +
            "<General> " +
            "<CodServidor>DEPP01</CodServidor> " +
            "<CodFuncion>D55N</CodFuncion> " +
            "<CodPeriodoInterfase>400</CodPeriodoInterfase>  " +
            "</General> " +
            "<Peticiones> " +
            "<Peticion> " +
            "<CodMedida>1</CodMedida> " +
            "<Tag>MviPort1Adress40122</Tag> " +
            "<CodPeriodo>400</CodPeriodo> " +
            "<FechaIni>2017-08-05 00:00:00</FechaIni>  " +
            "<FechaFin>2017-08-06 00:00:00</FechaFin> " +
            "<NumPeriodos>24</NumPeriodos> " +
            "</Peticion> " +
            "</Peticiones> " +
            "</DatosLecturas> ";

         String strUrl = "http://mock-host.example:8088/mockWsAccesoDeppSoap12";
         WsAccesoDeppStub serv1 = getDocumentoServiceStub(strUrl);

         WsAccesoDeppStub.LecturaDatos lecturaDatos = new  WsAccesoDeppStub.LecturaDatos();

         WsAccesoDeppStub.LecturaDatosResponse lecturaDatosResponse = null;

         Log.getInstance().trace("Llamo a mock, URL local mock:[" + strUrl + "]");
         Log.getInstance().trace("Sample:[" + strSample + "]");

         lecturaDatos.setLecturaDatosRequest(strSample);
         lecturaDatosResponse = serv1.lecturaDatos(lecturaDatos);

         // The response carries its result as a single string, which is traced as is.
         xmlOut = lecturaDatosResponse.getLecturaDatosResult();

         Log.getInstance().trace("Out:[" + xmlOut + "]");


         strUrl = "http://depp-server.example/WSDepp/WsAccesoDepp.asmx?op=LecturaDatos";
         serv1 = getDocumentoServiceStub(strUrl);

         lecturaDatos = new  WsAccesoDeppStub.LecturaDatos();

         Log.getInstance().trace("Llamo a servidor desarrollo, URL server:[" + strUrl + "]");
         Log.getInstance().trace("Sample:[" + strSample + "]");

         lecturaDatos.setLecturaDatosRequest(strSample);

         lecturaDatosResponse = null;
         lecturaDatosResponse = serv1.lecturaDatos(lecturaDatos);

         xmlOut = lecturaDatosResponse.getLecturaDatosResult();

         Log.getInstance().trace("Out:[" + xmlOut + "]");

         Log.getInstance().dump();

      }
      catch (Exception e)
      {
         Log.getInstance().trace("Error in main: " + e.toString());
      }
   }




  /**
   * Builds a stub bound to the given endpoint. An AxisFault is replaced by a
   * CenBusinessRuleException without its message, and main's catch-all traces that exception.
   */
  private static WsAccesoDeppStub getDocumentoServiceStub(String strUrl) throws CenBusinessRuleException {
       try  {
            WsAccesoDeppStub dServiceStub = new WsAccesoDeppStub(strUrl);
            return dServiceStub;
       }catch (AxisFault re ){
             throw new CenBusinessRuleException();
       }
 }
}
