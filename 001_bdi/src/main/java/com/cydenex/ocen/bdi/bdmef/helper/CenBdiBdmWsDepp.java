package com.cydenex.ocen.bdi.bdmef.helper;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureInfoInterChangeData;
import com.cydenex.ocen.bdi.bdmef.servlets.CenBdiWsDeppLecturasResultDOMImpl;
import com.cydenex.ocen.bdi.bdmef.servlets.ICenBdiWsDeppLecturasResult;
import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfase;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseServlet;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.CenXMLHelper;
import com.cydenex.ocen.util.Exception_helper;

import isf.servlets.InvalidResult;
import isf.util.log.Log;

import java.io.IOException;
import java.io.StringReader;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Requests measurement readings from the WsDepp web service.
 * 
 */
public final class CenBdiBdmWsDepp
{
  private static final String DeppErrMessageStandard = "Interfase Ocen-WsDepp Remote error: ";

  private static final String DeppErrMessageReadXmlIn = "Error creating xmlIn WsDepp readings: ";

  private static final String BdmActivateTrazeWsDepp = "BDM_activate_traze_WSDepp";

  // BDM_WSDepp_server_multiple a 1 hace que se busque la URL de cada servidor;
  // en otro caso se usa el servidor por defecto.
  private static final String BdmWsDeppServerMultiple = "BDM_WSDepp_server_multiple";

  /**
   * Reads the interface parameters of the first request and asks WsDepp for
   * the readings of all the requests.
   * 
   * @param lRequest
   *          list of CenBdiMeasureInfoInterChangeData requests.
   * @param rqHeader
   *          CenRqHeaderData - request header with the connection.
   * @return The list of readings obtained.
   */
  public static List callLecturas(List lRequest, CenRqHeaderData rqHeader)
  {
    Log logInstance = Log.getInstance();

    List arrReturn = new ArrayList();

    CenbdtInterfase bdtInterfase = null;
    CenbdtInterfaseServlet bdtInterfaseServlet = null;

    boolean parametersOK = true;

    String period = "";

    long lInterfaseID = 0;

    CenBdiMeasureInfoInterChangeData objMeasureData = null;

    if (!lRequest.isEmpty())
    {
      objMeasureData = (CenBdiMeasureInfoInterChangeData) lRequest.get(0);

      // And we use the code of the first measurement to load the reading
      // interface parameters.
      lInterfaseID = Long.parseLong(objMeasureData.getInterfaceCode());

      if (isActiveWsDeppIntTraze())
      {
        logInstance.trace("Calling CenBdiBdmWsDepp lecturas, interfase ID: "
            + lInterfaseID);
      }

      // We load the interface's parameters.
      try
      {
        bdtInterfase = CenbdtInterfase.read(rqHeader.getConn(), lInterfaseID);

        // load the servlet info.
        bdtInterfaseServlet = CenbdtInterfaseServlet.read(rqHeader.getConn(),
            lInterfaseID);

        if ((bdtInterfase == null) || (bdtInterfaseServlet == null))
        {
          parametersOK = false;
        }
        else if (bdtInterfaseServlet.getServidor().equals("")
            || bdtInterfaseServlet.getFuncion().equals(""))
        {
          parametersOK = false;
        }

        if (parametersOK)
        {
          if (!bdtInterfase.isNullPeriodRecup())
          {
            period = String.valueOf(bdtInterfase.getPeriodRecup());
          }

          arrReturn = callLecturas(lRequest, rqHeader, bdtInterfaseServlet
              .getServidor(), bdtInterfaseServlet.getFuncion(), period);
        }
        else
        {
          logInstance
              .error(DeppErrMessageReadXmlIn + " Reading Interfase Parameters Error");
        }

      }
      catch (InvalidResult e)
      {
        CenBdiLogMonitor.criticalError(DeppErrMessageReadXmlIn
            + Exception_helper.getStackTrace(e), false);
      }
      catch (SQLException e)
      {
        CenBdiLogMonitor.criticalError(DeppErrMessageReadXmlIn
            + Exception_helper.getStackTrace(e), false);
      }
    }

    return arrReturn;

  }

  /**
   * Builds the readings request XML, sends it to WsDepp and parses the
   * readings of the response.
   * 
   * @param lRequest
   *          list of CenBdiMeasureInfoInterChangeData requests.
   * @param rqHeader
   *          CenRqHeaderData - request header with the connection.
   * @param servidor
   *          server code.
   * @param funcion
   *          function code.
   * @param periodo
   *          interface period.
   * @return The list of readings obtained.
   * @exception InvalidResult
   *              InvalidResult
   * @see InvalidResult
   */
  public static List callLecturas(List lRequest, CenRqHeaderData rqHeader,
      String servidor, String funcion, String periodo) throws InvalidResult
  {
    List arrReturn = new ArrayList();

    Log logInstance = Log.getInstance();

    CenBdiMeasureInfoInterChangeData objMeasureData = null;

    CenBdiWsDeppLecturasResultDOMImpl xml = null;

    ICenBdiWsDeppLecturasResult.DatosLecturas lecturas = null;

    ICenBdiWsDeppLecturasResult.DatosLecturas.General general = null;

    ICenBdiWsDeppLecturasResult.DatosLecturas.Peticiones peticiones = null;

    ICenBdiWsDeppLecturasResult.DatosLecturas.Peticiones.Peticion peticion = null;

    SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    DecimalFormat numberformatter = new DecimalFormat(
        "#0.###################");

    numberformatter.setGroupingUsed(false);

    DecimalFormatSymbols simbols = numberformatter.getDecimalFormatSymbols();

    simbols.setDecimalSeparator('.');
    numberformatter.setDecimalFormatSymbols(simbols);

    HashMap measuresData = new HashMap(10);

    String auxField = null;

    String xmlIn = "";
    String xmlOut = "";
    String measureCode = null;

    // Servidor de la URL
    String servidorUrl = null;

    lecturas = new ICenBdiWsDeppLecturasResult.DatosLecturas();

    general = new ICenBdiWsDeppLecturasResult.DatosLecturas.General();

    general.setCodServidor(servidor);
    general.setCodFuncion(funcion);
    general.setCodPeriodoInterfase(periodo);

    lecturas.setGeneral(general);

    peticiones = new ICenBdiWsDeppLecturasResult.DatosLecturas.Peticiones();

    for (int indice = 0; indice < lRequest.size(); indice++)
    {

      objMeasureData = (CenBdiMeasureInfoInterChangeData) lRequest.get(indice);

      peticion = new ICenBdiWsDeppLecturasResult.DatosLecturas.Peticiones.Peticion();

      measureCode = String.valueOf(objMeasureData.getMeasureCode());

      peticion.setCodMedida(measureCode);
      peticion.setTag(objMeasureData.getTagCode());
      peticion.setCodPeriodo(String.valueOf(objMeasureData.getMeasurePeriod()));

      auxField = dateFormater.format(objMeasureData.getIniDate());
      peticion.setFechaIni(auxField);

      auxField = dateFormater.format(objMeasureData.getEndDate());
      peticion.setFechaFin(auxField);
      peticion.setNumPeriodos(String.valueOf(objMeasureData.getNumPeriod()));
      peticiones.addPeticion(peticion);

      // Medidas por codigo, para asociar las lecturas de la respuesta.
      measuresData.put(measureCode, objMeasureData);
    }

    lecturas.setPeticiones(peticiones);

    xml = new CenBdiWsDeppLecturasResultDOMImpl();

    xml.setDatosLecturas(lecturas);

    Document docXml = xml.getDocument();

    xmlIn = CenXMLHelper.documentToString(docXml);

    try
    {
      if (isBdmWsDeppServerMultiple())
      {
        servidorUrl = CenBdiWsAccesoDepp.getUrl(rqHeader, servidor);
        if (servidorUrl == null)
        {
          // servidor por defecto
          xmlOut = CenBdiWsAccesoDepp.lecturaDatos(rqHeader, xmlIn);
        }
        else
        {
          xmlOut = CenBdiWsAccesoDepp.lecturaDatosCall(rqHeader, xmlIn,
              servidorUrl);
        }
      }
      else
      {
        xmlOut = CenBdiWsAccesoDepp.lecturaDatos(rqHeader, xmlIn);
      }

      extractReadResults(arrReturn, rqHeader, measuresData, xmlOut);
    }
    catch (CenBusinessRuleException e)
    {
      CenBdiLogMonitor.businessError(e.getMessage(), true);
    }

    if (isActiveWsDeppIntTraze())
    {
      logInstance.trace("Reading Measurements: " + arrReturn.size());
      logInstance.trace("Mediciones obtenidas: " + arrReturn.toString());
    }

    return arrReturn;

  }

  public static void extractReadResults(List lResults, CenRqHeaderData rqHeader,
      Map meaData, String xmlOutParam)
  {
    try
    {

      XMLReader xr = XMLReaderFactory.createXMLReader();

      // No se resuelven entidades externas de la respuesta
      xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
      xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

      // Preparamos una instancia de la clase gestora
      CenBdiBdmWsDeppReadSax parserSaxHandler = new CenBdiBdmWsDeppReadSax(
          lResults, rqHeader, meaData);
      // Asignamos a la instancia de xr el manejador
      // definido por nostros

      xr.setContentHandler(parserSaxHandler);

      // Aqui comienza el proceso de parseo del documento recibido
      xr.parse(new InputSource(new StringReader(xmlOutParam)));

    }
    catch (SAXException e)
    {
      CenBdiLogMonitor.criticalError(DeppErrMessageStandard
          + Exception_helper.getStackTrace(e), false);

    }
    catch (IOException e)
    {
      CenBdiLogMonitor.criticalError(DeppErrMessageStandard
          + Exception_helper.getStackTrace(e), false);

    }
  }

  public static boolean isActiveWsDeppIntTraze()
  {
    String strValue = CenBdiShared
        .getCteValueWithOutException(BdmActivateTrazeWsDepp);

    boolean booReturn = false;

    if (strValue == null)
    {
      strValue = "0";
    }

    if (strValue.equals("1"))
    {
      booReturn = true;
    }

    return booReturn;
  }

  public static boolean isBdmWsDeppServerMultiple()
  {
    String strValue = CenBdiShared
        .getCteValueWithOutException(BdmWsDeppServerMultiple);

    boolean booReturn = false;

    if (strValue == null)
    {
      strValue = "0";
    }

    if (strValue.equals("1"))
    {
      booReturn = true;
    }

    return booReturn;
  }

}
