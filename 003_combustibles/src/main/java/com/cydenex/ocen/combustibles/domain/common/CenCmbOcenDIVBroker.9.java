package com.cydenex.ocen.combustibles.domain.common;
import com.cydenex.div.components.SIEOplCont.ComponenteContable;
import com.cydenex.div.components.SIEOplCont.ObjectFactory;
import com.cydenex.div.wsclient.stub.request.DIVRequest;
import com.cydenex.div.wsclient.stub.request.Message;
import com.cydenex.div.wsclient.stub.request.User;
import com.cydenex.div.wsclient.stub.response.DIVResponse;
import com.cydenex.div.wsclient.stub.response.ProcessedComponent;
import com.cydenex.div.wsclient.stub.response.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.util.ResourceBundle;

/**
 * Holds the D-IV request, user, message, connection and component factories for one exchange,
 * along with the component objects and their per-component strings. Every field starts as null.
 */
public class CenCmbOcenDIVBroker
{
  /**
   * Writes every field of a D-IV response to the trace log, one line per field. Each value is
   * wrapped in brackets, so an empty value shows as "[]" and a null one as "[null]", because
   * StringBuffer appends null as the text "null".
   */
  private void printResponse(DIVResponse divResponse)
  {
    // A fresh buffer is started for each line, so no line carries text from the line before it.
    StringBuffer msg = new StringBuffer();
    msg.append("Hecho D-IV [ID_HECHO_CONTABLE]: [");
    msg.append(divResponse.getIdHecDiv());
    msg.append("]");
    _log.trace(msg.toString());
      
    msg = new StringBuffer();
    msg.append("Hecho D-IV [ESTADO]: [");
    msg.append(divResponse.getState());
    msg.append("]");
    _log.trace(msg.toString());

    msg = new StringBuffer();
    msg.append("Hecho D-IV [CODIGO-OK/ERROR]: [");
    msg.append(divResponse.getCode());
    msg.append("]");
    _log.trace(msg.toString());

    msg = new StringBuffer();
    msg.append("Hecho D-IV [DETALLE-Mensaje]: [");
    msg.append(divResponse.getDetail());
    msg.append("]");
    _log.trace(msg.toString());

    msg = new StringBuffer();
    msg.append("Hecho D-IV [DETALLE-Mensaje]: [");
    msg.append(divResponse.getIdMensaje());
    msg.append("]");
    _log.trace(msg.toString());

    // Iterating through each component in the message
    ProcessedComponent[] procComp = divResponse.getComponents();

    // A response may carry no components, so the component trace is skipped when the array is
    // null. The header lines above are logged either way.
    if(procComp != null)
    {
      // Log results from each component
      for (int i= 0; i<procComp.length; i++)
      {
        // The leading spaces mirror the nesting in the log: three for a component and six for each
        // of its results. This keeps them apart from the response header lines.
        msg = new StringBuffer();
        msg.append("   Componente D-IV [ID_COMPONENTE_CONTABLE]: [");
        msg.append(procComp[i].getIdCompMensaje());
        msg.append("]");
          
        _log.trace(msg.toString());
          
        msg = new StringBuffer();
        msg.append("   Componente D-IV [ID_REF_ORIGEN]: [");
        msg.append(procComp[i].getIdRefOrigen());
        msg.append("]");
          
        _log.trace(msg.toString());
          
        Result result[] = null;
        result = procComp[i].getResults();
          
        // Iterating through each result in the processed component
        for (int j = 0; j < result.length; j++)
        {
          msg = new StringBuffer();
          msg.append("      Resultado D-IV [SISTEMA_DESTINO]: [");
          msg.append(result[j].getSystem());
          msg.append("]");
              
          _log.trace(msg.toString());
              
          msg = new StringBuffer();
          msg.append("      Resultado D-IV ");
          msg.append("[ID_HECHO_SISTEMA_DESTINO]: [");
          msg.append(result[j].getIdRefSys());
          msg.append("]");
              
          _log.trace(msg.toString());
              
          msg = new StringBuffer();
          msg.append("      Resultado D-IV [CONTENIDO-");
          msg.append("Respuesta del sistema destino]: [");
          msg.append(result[j].getContent());
          msg.append("]");
              
          _log.trace(msg.toString());
              
          msg = new StringBuffer();
          msg.append("      Resultado D-IV [MENSAJE]: [");
          msg.append(result[j].getMessage());
          msg.append("]");
              
          _log.trace(msg.toString());
              
          msg = new StringBuffer();
          msg.append("      Resultado D-IV [ORDEN PAGO]: [");
          msg.append(result[j].getOrdenPago());
          msg.append("]");
              
          _log.trace(msg.toString());
        }
      }
    }
  }
  
  /**
   * Stored as given, with no check for null or empty.
   */
  public void setSieIdHecho(String hecho) {
    _sieIdHecho = hecho;
  }
  
  public void setSieIdComponent(String component) {
    _sieIdComponent = component;
  }
  
  private String _idHecho = null;
  private String _sieIdHecho = null;
  private String _sieIdComponent = null;
  private String _idCompany = null;
  private Log _log = null;
  private ResourceBundle _errorBundle = null;
  private DIVRequest _divRequest = null;
  private User _user = null;
  private Message _message = null;
  private CenCmbOfficeControlConstants _parms = null;
  private Connection _conn = null;
  private ObjectFactory _sieFactory = null;
  /**
   * These types are fully qualified because the simple names ObjectFactory and ComponenteContable
   * are already imported from SIEOplCont. The SIEOplRet and DESFtpCont classes share those names.
   */
  private com.cydenex.div.components.SIEOplRet.ObjectFactory _sieRetFactory = null;
  private ComponenteContable _sieAccComp = null;
  private com.cydenex.div.components.SIEOplRet.ComponenteContable _sieRetComp = null;
  private com.cydenex.div.components.DESFtpCont.ObjectFactory _ocFactory = null;
  /**
   * One DESFtpCont component per quantity. Each is named with the same stem as its IdCc, OR and
   * Status strings below, for example _ocPciFuelConComp, _ocPciFuelConIdCc, _ocPciFuelConOR and
   * _pciFuelConStatus. Adding a quantity means adding all four.
   */
  private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPciFuelConComp = null;
  private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPhUnitsFuelConComp = null;
  private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocEurFuelConComp = null;
  private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPciFuelOutComp = null;
  private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPciFuelPurComp = null;
  private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocEurFuelPurComp = null;
  private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPciFuelExisComp = null;
  private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPhUnitsFuelExisComp = null;
  private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocEurFuelExisComp = null;
  private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPciRegOutComp = null;
  private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPhUnitsRegConsComp = null;
  private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPciRegPurComp = null;
  private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPhUnitsRegPurComp = null;
  private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPciRegExisComp = null;
  private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPhUnitsRegExisComp = null;
  private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPciExpedComp = null;
  private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPhUnitsExpedComp = null;
  private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPciTransComp = null;
  private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPhUnitsTransComp = null;
  private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocEurRegExisComp = null;
  private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPhUnitsFuelPurComp = null;
  /**
   * IdCc strings, one per DESFtpCont component above, matched by the shared name stem.
   */
  private String _ocPciFuelConIdCc = null;
  private String _ocEurFuelConIdCc = null;
  private String _ocPhUnitsFuelConIdCc = null;
  private String _ocPciFuelOutIdCc = null;
  private String _ocPciFuelPurIdCc = null;
  private String _ocEurFuelPurIdCc = null;
  private String _ocPhUnitsFuelPurIdCc = null;
  private String _ocPciFuelExisIdCc = null;
  private String _ocEurFuelExisIdCc = null;
  private String _ocPhUnitsFuelExisIdCc = null;
  private String _ocPciRegOutIdCc = null;
  private String _ocPhUnitsRegConsIdCc = null;
  private String _ocPciRegPurIdCc = null;
  private String _ocPhUnitsRegPurIdCc = null;
  private String _ocPciRegExisIdCc = null;
  private String _ocEurRegExisIdCc = null;
  private String _ocPhUnitsRegExisIdCc = null;
  private String _ocPciExpedIdCc = null;
  private String _ocPhUnitsExpedIdCc = null;
  private String _ocPciTransIdCc = null;
  private String _ocPhUnitsTransIdCc = null;
  /**
   * OR strings, one per DESFtpCont component, matched by the shared name stem.
   */
  private String _ocPciFuelConOR = null;
  private String _ocEurFuelConOR = null;
  private String _ocPhUnitsFuelConOR = null;
  private String _ocPciFuelOutOR = null;
  private String _ocPciFuelPurOR = null;
  private String _ocEurFuelPurOR = null;
  private String _ocPhUnitsFuelPurOR = null;
  private String _ocPciFuelExisOR = null;
  private String _ocEurFuelExisOR = null;
  private String _ocPciRegOutOR = null;
  private String _ocPciRegPurOR = null;
  private String _ocPciRegExisOR = null;
  private String _ocPciExpedOR = null;
  private String _ocPhUnitsExpedOR = null;
  private String _ocPhUnitsRegConsOR = null;
  private String _ocPciTransOR = null;
  private String _ocPhUnitsFuelExisOR = null;
  private String _ocPhUnitsRegPurOR = null;
  private String _ocEurRegExisOR = null;
  private String _ocPhUnitsRegExisOR = null;
  private String _ocPhUnitsTransOR = null;
  /**
   * Status strings, one per DESFtpCont component. Their names drop the _oc prefix but keep the
   * same stem.
   */
  private String _pciFuelConStatus = null;
  private String _eurFuelConStatus = null;
  private String _phUnitsFuelConStatus = null;
  private String _pciFuelOutStatus = null;
  private String _pciFuelPurStatus = null;
  private String _eurFuelPurStatus = null;
  private String _phUnitsFuelPurStatus = null;
  private String _pciFuelExisStatus = null;
  private String _eurFuelExisStatus = null;
  private String _phUnitsFuelExisStatus = null;
  private String _pciRegOutStatus = null;
  private String _pciRegPurStatus = null;
  private String _phUnitsRegPurStatus = null;
  private String _pciRegExisStatus = null;
  private String _eurRegExisStatus = null;
  private String _phUnitsRegExisStatus = null;
  private String _pciExpedStatus = null;
  private String _phUnitsExpedStatus = null;
  private String _phUnitsRegConsStatus = null;
  private String _pciTransStatus = null;
  private String _phUnitsTransStatus = null;
  /**
   * The two toll quantities follow the same pattern of Status, IdCc and OR strings. Their
   * components are declared last, after these strings.
   */
  private String _eurFuelFTollStatus = null;
  private String _ocEurFuelFTollIdCc = null;
  private String _ocEurFuelFTollOR = null;
  private String _eurFuelVTollStatus = null;
  private String _ocEurFuelVTollIdCc = null;
  private String _ocEurFuelVTollOR = null;
  private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocEurFuelFTollComp = null;
  private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocEurFuelVTollComp = null;
}
