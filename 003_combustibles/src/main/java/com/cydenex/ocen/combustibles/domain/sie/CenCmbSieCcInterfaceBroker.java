/*
 * Runs one call to an external interface, chosen by the id given at construction, and turns the
 * raw response into a list for the caller. invokeInterface compares that id with each interface
 * code from the params object and runs the matching operation. Each operation takes its parameter
 * map from the data array set through setInterfaceData, launches the interface by name through the
 * launch helper and reads the response list by fixed slots: data at 0, labels at 1 and a business
 * exception at 4. analyzeOutput, movementsListMaker and getBalance turn a returned exception into
 * a BusinessRuleException through the error bundle. setInterfaceData must be called before
 * invokeInterface, because every operation reads _data.
 */
package com.cydenex.ocen.combustibles.domain.sie;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbExceptions;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * Implementación de los métodos para realizar el acceso a cc
 * @package com.cydenex.ocen.combustibles.domain.sie
 */
public class CenCmbSieCcInterfaceBroker {

    @Override
    public String toString() {
        return (com.cydenex.ocen.util.ObjectAnalyzer.toString(this, false, true));
    }

    /**
     * Constructor
     * @clsId clsImplementación
     * @param log objeto utilizado para logging
     */
    public CenCmbSieCcInterfaceBroker (Log log, CenRqHeaderData header, String openLinkID, CenCmbSieCcInterfaceParams params, ResourceBundle errorBundle) {
        // The collaborators are stored without checks. The id is later used as the receiver of
        // equals in invokeInterface, so a null id fails there with a NullPointerException.
        this._log = log;
        this._header = header;
        this._openLinkID = openLinkID;
        this._params = params;
        this._errorBundle = errorBundle;
    }
    /**
     * setInterfaceData
     * @clsId clsImplementación
     * @param data
     */
    public void setInterfaceData(final CenCmbSieCcInterfaceData[] data) {
        // Stores the caller's array reference. The movements operation writes the next-page
        // position into element 0, so the caller's object is changed when results are paged.
        this._data = data;
    }
    /**
     * getInterfaceData
     * @clsId clsImplementación
     * @return
     */
    public CenCmbSieCcInterfaceData[] getInterfaceData() {
        return this._data;
    }
    /**
     * invokeInterface
     * @clsId clsImplementación
     * @throws isf.servlets.BusinessRuleException
     */
    public ArrayList invokeInterface() throws BusinessRuleException{
        // Stays null when no interface code matches the id; that case is only logged and is not
        // thrown.
        ArrayList out = null;
        _log.trace ("invokeInterface [init]");
        // The branches are tried in this order, so if two codes in the params object are equal,
        // the earlier operation wins.
        if (_openLinkID.equals(_params.getAccountingICode()))
            out = makeAccountingOperation();
        else if (_openLinkID.equals(_params.getBackdownICode()))
            out = makeBackdownOperation();
        else if (_openLinkID.equals(_params.getMovementsICode()))
            out = makeMovementsOperation();
        else if (_openLinkID.equals(_params.getBalanceICode()))
            out = makeBalanceOperation();
        else if (_openLinkID.equals(_params.getFirstAccountingPeriodICode()))
            out = makeFirstAccountingPeriodOperation();
        else if (_openLinkID.equals(_params.getDataInvoiceFileICode()))
            out = makeDataInvoiceFileOperation();
        else if (_openLinkID.equals(_params.getInvoiceRouteICode()))
            out = makeInvoiceRouteOperation();
        else if (_openLinkID.equals(_params.getConformityProcessICode()))
            out = makeConformityProcessOperation();
        else if (_openLinkID.equals(_params.getInvoiceAnnulmentICode()))
            out = makeInvoiceAnnulmentOperation();
        else
            _log.error("Unknown operation (" + _openLinkID + ")");
        _log.trace ("invokeInterface [end]");
        return out;
    }
    /**
     * makeAccountingOperation -> Intefaz Asientos
     * @clsId clsImplementación
     * @throws isf.servlets.BusinessRuleException
     */
    private ArrayList makeAccountingOperation() throws CenBusinessRuleException, BusinessRuleException{
        _log.trace("makeAccountingOperation [init]");

        ArrayList output = null;
        ArrayList dataList = null;
        // These positions index the list parsed from the last response: the message code is at 0
        // and its text at 2. The code is compared as a string, so "0" would not match "0000" and
        // would be treated as an error.
        int errCodePos = 0; // NumMensa9ColsFormat
        int errDescPos = 2; // TextoMensaFormat
        String okCode = "0000";

        // Launches the interface once for every element of _data, in array order, but only the
        // last response is parsed and checked. With an empty array, or a null last response, the
        // method returns null.
        for (int i = 0; i < _data.length; i++) {
            output = CenBdiInterfaceLaunchHelper.launchInterfaceByName(_header, _openLinkID, _data[i].getAccParams());


            if (output != null) {
                // Data
                if (i == _data.length - 1) { //se devuelve sólo el último
                    // analyzeOutput throws first if the response carries a business exception or
                    // has no data, so the code check below only sees a non-empty list.
                    dataList = analyzeOutput(output);
                    // Error
                    String errCode = (String) dataList.get(errCodePos);
                    if (!errCode.equals(okCode)) {
                        String errDesc = (String) dataList.get(errDescPos);
                        _log.error("Error returned: " + errCode + " " + errDesc);
                        // The code text becomes the numeric error code, so a code that is not a
                        // number raises NumberFormatException instead of a BusinessRuleException.
                        throw new BusinessRuleException(errDesc, Long.parseLong(errCode));
                    }
                }
            }
        }

        _log.trace("makeAccountingOperation [end]");
        return dataList;
    }
    /**
     * makeBackdownOperation -> Intefaz Retenciones
     * @clsId clsImplementación
     * @throws isf.servlets.BusinessRuleException
     */
    private ArrayList makeBackdownOperation() throws BusinessRuleException{
        _log.trace("makeBackdownOperation [init]");

        ArrayList dataList = null;
        ArrayList output = null;
        // Only element 0 is used. The whole parsed data list is returned, or null when the launch
        // returns null.
        output = CenBdiInterfaceLaunchHelper.launchInterfaceByName(_header, _openLinkID, _data[0].getBackParams());
        if (output != null) {
            // Data
            dataList = analyzeOutput(output);
        }

        _log.trace("makeBackdownOperation [end]");
        return dataList;
    }

    /**
     * makeMovementsOperation -> Intefaz Movimientos
     * @clsId clsImplementación
     * @throws isf.servlets.BusinessRuleException
     */
    private ArrayList makeMovementsOperation() throws BusinessRuleException{
        _log.trace("makeMovementsOperation [init]");

        ArrayList output = new ArrayList();
        ArrayList returnList = new ArrayList(); // devuelve la lista de movimientos final
        ArrayList auxList = new ArrayList(); // almacena la lista de movimientos temporal (para concatenarse al return)
        int i_movSize = 0;
        CenCmbSieCcInterfaceReturnData retData=null;

        // 0. Trace paramList
        printContent(_data[0].getMovParams());
        // 1. get Data
        output = CenBdiInterfaceLaunchHelper.launchInterfaceByName(_header, _openLinkID, _data[0].getMovParams());
        // A null response returns the empty list created above.
        if (output != null) {
            // Data
            returnList = movementsListMaker(output);
            // A code answered as having no data by movementsListMaker gives an empty list here, so
            // paging is skipped and nothing is added.
            i_movSize = returnList.size();
            //si existe paginación, se llama recursivamente
            if (i_movSize > 0) {
                retData = (CenCmbSieCcInterfaceReturnData)returnList.get(i_movSize-1);
                // A pagination flag of "S" on the last movement of a page means more movements
                // remain. The next request starts from that movement's accounting date, and its
                // key joins diario, asiento and apunte. For example, "01", "000123" and "0005"
                // give "010001230005".
                if (retData.getPaginacion().equals("S")) {
                    // Set to next call
                    _data[0].setFechaDesde(retData.getFechaContable());
                    _data[0].setPaginacion(retData.getDiario() + retData.getAsiento() + retData.getApunte());

                    // Call
                    auxList = makeMovementsOperation();
                    // The pages are fetched recursively, so each later page is appended after the
                    // current page's movements and the order of the pages is kept. Each page adds
                    // one level of recursion.
                    for (int i = 0; i < auxList.size(); i++)
                        returnList.add(auxList.get(i));
                }
            }
        }

        _log.trace("makeMovementsOperation [end]");
        return returnList;
    }

    /**
     * makeBalanceOperation -> Intefaz Saldo
     * @clsId clsImplementación
     * @throws isf.servlets.BusinessRuleException
     */
    private ArrayList makeBalanceOperation() throws BusinessRuleException{
        _log.trace("makeBalanceOperation [init]");

        ArrayList output = null;
        ArrayList dataList = null;
        ArrayList saldoList = new ArrayList();

        // 0. Trace paramList
        printContent(_data[0].getBalParams());
        // 1. get Data
        output = CenBdiInterfaceLaunchHelper.launchInterfaceByName(_header, _openLinkID, _data[0].getBalParams());
        // getBalance throws for any returned business exception, mapping the no-account and
        // no-data codes to specific messages. Otherwise it returns the data list, which may be
        // empty.
        if (output != null) {
            //Data
            dataList = getBalance(output);
            // _POS_BALANCE indexes the parsed data list, not the raw output, even though it shares
            // the value 4 with _POS_EXCEPTION. A data list with fewer than five elements leaves
            // the returned list empty. With a null response the returned list is empty.
            if (dataList.size() > _POS_BALANCE)
                saldoList.add((String)dataList.get(_POS_BALANCE));
        }

        _log.trace("makeBalanceOperation [end]");
        return saldoList;
    }
    /**
     * makeFirstAccountingPeriodOperation
     * @clsId clsImplementación
     * @throws isf.servlets.BusinessRuleException
     */
    private ArrayList makeFirstAccountingPeriodOperation() throws BusinessRuleException{
        _log.trace("makeFirstAccountingPeriodOperation [init]");

        ArrayList output = null;
        ArrayList dataList = null;
        ArrayList dateList = new ArrayList();

        // 0. Trace paramList
        printContent(_data[0].getFirstAccountingPeriodParams());
        // 1. get Data
        output = CenBdiInterfaceLaunchHelper.launchInterfaceByName(_header, _openLinkID, _data[0].getFirstAccountingPeriodParams());

        if (output != null) {
            // Data
            dataList = analyzeOutput(output);
            // analyzeOutput guarantees at least one element, so position 0 is always present here.
            dateList.add((String)dataList.get(_POS_ACCOUNTING_DATE));
        }

        _log.trace("makeFirstAccountingPeriodOperation [end]");
        return dateList;
    }
    /**
     * makeDataInvoiceFileOperation -> Intefaz Obtención Datos Factura
     * @clsId clsImplementación
     * @throws isf.servlets.BusinessRuleException
     */
    private ArrayList makeDataInvoiceFileOperation() throws BusinessRuleException{
        _log.trace("makeDataInvoiceFileOperation [init]");

        ArrayList output = null;
        ArrayList dataList = null;
        ArrayList dateList = new ArrayList();

        // 0. Trace paramList
        printContent(_data[0].getDataInvoiceFileParams());
        // 1. get Data
        output = CenBdiInterfaceLaunchHelper.launchInterfaceByName(_header, _openLinkID, _data[0].getDataInvoiceFileParams());

        if (output != null) {
            // 2. Data
            dataList = analyzeOutput(output);
            // The output order differs from the source order. For example, result index 0 comes
            // from source 9 and index 29 comes from source 4. Callers read the 38 results by their
            // own positions, so this sequence must stay as it is. The highest source index is 88,
            // so a parsed list shorter than 89 elements raises IndexOutOfBoundsException.
            dateList.add((String)dataList.get(9)); //numFactura
            dateList.add((String)dataList.get(19)); //cif
            dateList.add((String)dataList.get(11)); //fecFactura
            dateList.add((String)dataList.get(5)); //variable
            dateList.add((String)dataList.get(8)); //Fecha contable
            dateList.add((String)dataList.get(33)); // Control Administrativo
            dateList.add((String)dataList.get(54)); // Ampliación
            dateList.add((String)dataList.get(13)); // Concepto descripción
            dateList.add((String)dataList.get(17)); // Valor cargo unitario
            dateList.add((String)dataList.get(50)); // Concepto iva Subtotal 1
            dateList.add((String)dataList.get(51)); // Concepto iva Subtotal 2
            dateList.add((String)dataList.get(52)); // Concepto iva Subtotal 3
            dateList.add((String)dataList.get(37)); // Código de IVA
            dateList.add((String)dataList.get(40)); // Código de IVA 2
            dateList.add((String)dataList.get(43)); // Código de IVA 3
            dateList.add((String)dataList.get(38)); // Recargo Equivalencia1
            dateList.add((String)dataList.get(41)); // Recargo Equivalencia2
            dateList.add((String)dataList.get(44)); // Recargo Equivalencia3
            dateList.add((String)dataList.get(39)); // Cuota IVA1
            dateList.add((String)dataList.get(42)); // Cuota IVA2
            dateList.add((String)dataList.get(45)); // Cuota IVA3
            dateList.add((String)dataList.get(20)); // LitroFactura
            dateList.add((String)dataList.get(63)); // ConsistenciaFactura
            dateList.add((String)dataList.get(32)); // Código Tarifa
            dateList.add((String)dataList.get(59)); // Id.Negociación
            dateList.add((String)dataList.get(64)); // NOperación
            dateList.add((String)dataList.get(34)); // Descripción Operación
            dateList.add((String)dataList.get(36)); // Familia
            dateList.add((String)dataList.get(49)); // Clave de impuesto
            dateList.add((String)dataList.get(4)); // Ente
            dateList.add((String)dataList.get(86)); // Imp_BI_MECAL
            dateList.add((String)dataList.get(87)); // ClavImp_MECAL
            dateList.add((String)dataList.get(88)); // TipoImp_MECAL
            dateList.add((String)dataList.get(85)); // Tipo mecanismo de decisión
            dateList.add((String)dataList.get(16)); // TipoImportePrecio
            dateList.add((String)dataList.get(56)); // FinRangoPrecio
            dateList.add((String)dataList.get(77)); // Recargo Equivalencia Linea
            dateList.add((String)dataList.get(3)); // División Operativa
        }

        _log.trace("makeDataInvoiceFileOperation [end]");
        return dateList;
    }
    /**
     * makeInvoiceRouteOperation -> Intefaz Intruncción de la ruta factura
     * @clsId clsImplementación
     * @throws isf.servlets.BusinessRuleException
     */
    private ArrayList makeInvoiceRouteOperation() throws BusinessRuleException{
        _log.trace("makeInvoiceRouteOperation [init]");

        ArrayList output = null;
        ArrayList dataList = null;
        ArrayList dateList = new ArrayList();
        // 0. Trace paramList
        printContent(_data[0].getInvoiceRouteParams());
        // 1. get Data
        output = CenBdiInterfaceLaunchHelper.launchInterfaceByName(_header, _openLinkID, _data[0].getInvoiceRouteParams());
        if (output != null) {
            //Data
            dataList = analyzeOutput(output);
            // The first four parsed values are copied in their original order, and the list needs
            // at least four elements.
            dateList.add((String)dataList.get(0));//SecuenciaDeSalida
            dateList.add((String)dataList.get(1));//PuntoDeSalida
            dateList.add((String)dataList.get(2));//CódigoCID
            dateList.add((String)dataList.get(3));//ImporteLiquidacion
        }

        _log.trace("makeInvoiceRouteOperation [end]");
        return dateList;
    }

    /**
     * makeConformityProcessOperation -> Intefaz Proceso Conformidad
     * @clsId clsImplementación
     * @throws isf.servlets.BusinessRuleException
     */
    private ArrayList makeConformityProcessOperation() throws BusinessRuleException{
        _log.trace("makeConformityProcessOperation [init]");

        ArrayList output = null;
        ArrayList dataList = null;
        ArrayList dateList = new ArrayList();
        // The parameter map is built twice, once for tracing and once for the launch. An
        // SQLException from either build or from the launch is caught below.
        try
        {
            // 0. Trace paramList
            printContent(_data[0].getConformityProcessParams(_header, _errorBundle));
            // 1. get Data
            output = CenBdiInterfaceLaunchHelper.launchInterfaceByName(_header, _openLinkID, _data[0].getConformityProcessParams(_header, _errorBundle));
            if (output != null) {
                //Data
            if ( !(output.get(4).toString().equals("") ) ) {
                long lErrorCode = (((BusinessRuleException)output.get(4)).getErrorCode());
                String strMessage = ((BusinessRuleException)output.get(4)).getMessage();
                dateList.add("");
                dateList.add(String.valueOf(lErrorCode));
                dateList.add(strMessage);
            } else {
                dateList.add("");
                dateList.add("");
                dateList.add("");
            }
            }
        }
        catch (SQLException e)
        {
            // The SQLException is wrapped with code 100, and its message is used both as the
            // message and as the detail.
            throw new BusinessRuleException(100L, e.getMessage(), e.getMessage());
        }


        _log.trace("makeConformityProcessOperation [end]");
        return dateList;
    }

    /**
     * makeInvoiceAnnulmentOperation -> Intefaz Anulación de factura
     * @clsId clsImplementación
     * @throws isf.servlets.BusinessRuleException
     */
    private ArrayList makeInvoiceAnnulmentOperation() throws BusinessRuleException{
        ArrayList lstOutput = null;
        ArrayList dateList = new ArrayList();
        _log.trace("makeInvoiceAnnulmentOperation [init]");

        // 0. Trace paramList
        printContent(_data[0].getInvoiceAnnulmentParams());
        // 1. Se realiza la llamada
        lstOutput = CenBdiInterfaceLaunchHelper.launchInterfaceByName(_header, _openLinkID, _data[0].getInvoiceAnnulmentParams());
        if ( lstOutput != null ) {
            // Same three-element result as the conformity operation: an empty string, then the
            // error code and message taken from slot 4, or three empty strings when that slot's
            // text is empty. A null response returns an empty list.
            if ( !(lstOutput.get(4).toString().equals("") ) ) {
                long lErrorCode = (((BusinessRuleException)lstOutput.get(4)).getErrorCode());
                String strMessage = ((BusinessRuleException)lstOutput.get(4)).getMessage();
                dateList.add("");
                dateList.add(String.valueOf(lErrorCode));
                dateList.add(strMessage);
            } else {
                dateList.add("");
                dateList.add("");
                dateList.add("");
            }
        }
        _log.trace("makeInvoiceAnnulmentOperation [end]");
        return dateList;
    }
    /**
     * analyzeOutput
     * @clsId clsImplementación
     * @param output
     * @throws isf.servlets.BusinessRuleException
     */
    private ArrayList analyzeOutput(final ArrayList output) throws BusinessRuleException{
        ArrayList dataList = null;
        ArrayList labelList = null;
        CenBusinessRuleException cbre = null;

        // trata las excepciones de negocio , If exists
        boolean      trace = true;

        // The exception slot is checked before any data is read, so a response that carries an
        // exception never has its data or labels used.
        if (output.get(_POS_EXCEPTION) instanceof CenBusinessRuleException) {
            cbre = (CenBusinessRuleException)output.get(_POS_EXCEPTION);
            _log.trace("Exception returned: " + cbre.getMessage());
            throw CenCmbExceptions.getBusinessRuleException(cbre, _errorBundle);
        }

        dataList = (ArrayList)output.get(_POS_DATA);
        labelList = (ArrayList)output.get(_POS_LABELS);

        int outElements = dataList.size();
        int outLabels = labelList.size();

        if (outElements == 0) {
            // Having no data is an error here, with code 1 and the bundle text for the no-data key
            // used both as the message and as the detail. In contrast, movementsListMaker and
            // getBalance only log this case.
            throw new BusinessRuleException(1L, CenCmbError.getString(_errorBundle, _SIE_NO_DATA_EXCEPTION), CenCmbError.getString(_errorBundle, _SIE_NO_DATA_EXCEPTION));
        } else {
            if (trace) {
                for (int i = 0; i < outElements; i++) {
                    // The label index wraps with the modulo, so rows share one label set. With 6
                    // values and 3 labels, labels 0, 1, 2, 0, 1, 2 are logged. An empty label list
                    // with data present raises ArithmeticException.
                    String item = (String)labelList.get(i % outLabels);
                    String value = (String)dataList.get(i);
                    _log.trace("[" + item + "] = [" + value + "]");
                }
            } //trace
        }

        return dataList;
    }
    /**
     * movementsListMaker
     * @clsId clsImplementación
     * @param output
     */
    private ArrayList movementsListMaker(final ArrayList output) throws BusinessRuleException{
        ArrayList movementsList = new ArrayList();
        CenCmbSieCcInterfaceReturnData movement;
        ArrayList dataList = null;
        ArrayList labelList = null;
        CenBusinessRuleException cbre = null;
        boolean      result = true;

        // trata las excepciones de negocio , If exists

        if (output.get(_POS_EXCEPTION) instanceof CenBusinessRuleException) {
            cbre = (CenBusinessRuleException)output.get(_POS_EXCEPTION);
            result = false;
            _log.trace("Exception returned: " + cbre.getMessage());
            // The code "92200003", the value of NO_DATA, means no movements, so the empty list is
            // returned. The code "92205045", the value of NO_VALID_DATE, maps to the date message
            // with code 1. Any other code is converted through CenCmbExceptions.
            if (cbre.getCode().equals("92200003"))
            ; // sin datos: se devuelve la lista vacía
            else if (cbre.getCode().equals("92205045"))
                throw new BusinessRuleException( 1L, CenCmbError.getString(_errorBundle, (_SIE_DATE_EXCEPTION)) , cbre.getMessage());
            else {
                throw CenCmbExceptions.getBusinessRuleException(cbre, _errorBundle);
            }
        } else {
            dataList = (ArrayList)output.get(_POS_DATA);
            labelList = (ArrayList)output.get(_POS_LABELS);

            int outElements = dataList.size();
            int outLabels = labelList.size();

            if (outElements == 0) {
                _log.trace("No data elements in output list");
            } else {
                // The number of rows is found by integer division. With 10 values and 4 labels
                // there are 2 movements, and the last 2 values are never read.
                _log.trace("número de movimientos = " + (outElements / outLabels) );
                // Make c_data_element_size List
                for (int j = 0; j < (outElements / outLabels); j++) {
                    movement = new CenCmbSieCcInterfaceReturnData();
                    for (int i = 0; i < outLabels; i++) {
                        String item = (String)labelList.get(i % outLabels);
                        // Row j starts at j*outLabels. With 4 labels, row 1 and column 2 read
                        // value 6.
                        String value = (String)dataList.get(i+j*outLabels);
                        movement.setItem(item, value);
                    }
                    movementsList.add(movement);
                } //for j

            }
        }

        return movementsList;
    }

    /**
     * getBalance
     * @clsId clsImplementación
     * @param output
     */
    private ArrayList getBalance(final ArrayList output) throws BusinessRuleException{
        ArrayList dataList = null;
        CenBusinessRuleException cbre = null;
        BusinessRuleException bre = null;

            // Only NO_ACCOUNT and NO_DATA get specific bundle messages, both with code 1 and the
            // original message as detail. Every other code is converted through CenCmbExceptions.
            if (output.get(_POS_EXCEPTION) instanceof CenBusinessRuleException) {
                cbre = (CenBusinessRuleException)output.get(_POS_EXCEPTION);
                _log.trace("Exception returned: " + cbre.getMessage());
                if (cbre.getCode().equals(NO_ACCOUNT))
                    throw new BusinessRuleException( 1L, CenCmbError.getString(_errorBundle, (_SIE_NO_ACCOUNT_EXCEPTION)) , cbre.getMessage());
                else if (cbre.getCode().equals(NO_DATA))
                    throw new BusinessRuleException( 1L, CenCmbError.getString(_errorBundle, (_SIE_NO_DATA_EXCEPTION)) , cbre.getMessage());
                else {
                    throw CenCmbExceptions.getBusinessRuleException(cbre, _errorBundle);
                }

            }
            dataList = (ArrayList)output.get(_POS_DATA);

            int outElements = dataList.size();

            // An empty list is returned, not thrown. makeBalanceOperation then returns an empty
            // result because of its size check.
            if (outElements == 0) {
                _log.trace("No data elements in output list");
            }

        return dataList;
    }


    /**
     * printContent
     * @clsId clsImplementación
     * @param data
     */
    private void printContent(final HashMap data) {
        _log.trace("*** output data content [init] ***");
        // Any exception here is caught and only logged, so tracing never stops an operation. This
        // covers a null map, a null value or a key that is not a String.
        try {
            Set keySet = data.keySet();
            Iterator iterator = keySet.iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                _log.trace(key + ":\t\t");
                _log.trace(data.get(key).toString());
            }
        } catch (Exception e) {
            _log.trace("*** init Exception ***");
            _log.trace(e.getMessage());
            _log.trace("*** end Exception ***");
        }
        _log.trace("*** output data content [end] ***");
    }

    private Log _log = null;
    /**
     * Holds the caller's request data. Every operation except accounting reads only element 0, and
     * the movements operation writes paging state back to it.
     */
    private CenCmbSieCcInterfaceData[] _data = null;
    /**
     * Selects the operation in invokeInterface and is also passed as the interface name to every
     * launch.
     */
    private String _openLinkID = null;
    private CenRqHeaderData _header = null;
    private CenCmbSieCcInterfaceParams _params = null;
    private ResourceBundle _errorBundle = null;
    /**
     * These are the slots of the response list returned by the launch helper. The data values are
     * at 0, one label per column is at 1, and a business exception, if present, is at 4.
     */
    private final int _POS_DATA = 0;
    private final int _POS_LABELS = 1;
    private final int _POS_EXCEPTION = 4;
    private final int _POS_BALANCE = 4;
    private final int _POS_ACCOUNTING_DATE = 0; //FecMaxFormat
    public final String EXISTS_PAGINATION = "S";//PagnaDatos
    /**
     * These are compared with the code of a returned CenBusinessRuleException. getBalance uses
     * NO_DATA and NO_ACCOUNT, while movementsListMaker compares literals with the same values.
     */
    public final String NO_DATA = "92200003";
    public final String NO_ACCOUNT = "92200004";
    public final String NO_VALID_DATE = "92205045";
    /**
     * These are keys looked up in the error bundle through CenCmbError.getString to build the
     * message of a thrown BusinessRuleException.
     */
    private final String _SIE_NO_ACCOUNT_EXCEPTION = "SieNoExistAccount";
    private final String _SIE_NO_DATA_EXCEPTION = "SieNoExistData";
    private final String _SIE_DATE_EXCEPTION = "SieNoValidDate";

}
