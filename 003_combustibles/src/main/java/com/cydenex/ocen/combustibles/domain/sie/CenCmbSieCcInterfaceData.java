/*
 * A mutable bean of string request values for SIE operations: callers fill it through the setters,
 * then call one of the get...Params builders, and each builder copies a chosen subset of the
 * fields into a new HashMap keyed by the public string constants at the end of the class. Every
 * builder replaces the shared _paramTable field with its new map and returns that map, so a map
 * already handed out keeps its contents when a later builder runs. Values are read when the
 * builder is called, so all setters must run before the matching builder.
 * getConformityProcessParams is the only builder that reads outside state: a per-user parameter
 * fetched through the request header's connection decides which of two key sets it fills.
 */
package com.cydenex.ocen.combustibles.domain.sie;

import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.BusinessRuleException;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.ResourceBundle;

/**
 * Holds every value any of the SIE parameter maps can need; the builders differ only in which
 * fields they copy and under which keys.
 */
public class CenCmbSieCcInterfaceData
{

    /**
     * String representation of the object.
     *
     * @return String String representation of the object.
     */
    public String toString()
    {
        // Delegates the text form to ObjectAnalyzer with the two flags shown; the result depends
        // on that utility, not on this class.
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Field initializers run before this body, so the null defaults declared below are always
     * replaced here; a builder called before any setter therefore puts empty strings, not nulls,
     * into its map.
     */
    public CenCmbSieCcInterfaceData()
    {
        // Every String field is reset to "" in this body, including the ones no builder reads, so
        // each getter also returns "" until its setter is called.
        _usuarioBbdd = "";
        _passBbdd = "";
        _linea = "";
        _opcion = "";
        _empresa = "";
        _docSoporte = "";
        _sistema = "";
        _usuario = "";
        _entidad1 = "";
        _entidad2 = "";
        _dato1 = "";
        _dato2 = "";
        _impTotalCont = "";
        _moneda = "";
        _fecCont = "";
        _centroDestino = "";
        _refInt1 = "";
        _impCont = "";
        _uniOperativ = "";
        _centroOrigen = "";
        _fecOper = "";
        _descHecho = "";
        _inicio = "";
        _fin = "";
        _refSistOrig = "";
        _tipo = "";
        _secHecho = "";

        _idInf = "";
        _cuentaPrincipal = "";
        _claseCuenta = "";
        _cuentaDesarrollo = "";
        _unidad = "";
        _fechaDesde = "";
        _fechaHasta = "";
        _paginacion = "";

        _unidadEconomica = "";
        _fechaInicial = "";
        _fechaFinal = "";
        _proyecto = "";

        _factura = "";

        _nif = "";
        _docTerc = "";
        _pedido = "";
        _importe = "";
        _fechaVencim = "";
        _dato3 = "";
        _dato4 = "";
        _dato5 = "";
        _factura_omel = "";
        _factura_ocen = "";
        _observaciones = "";
        _indNacional = "";
        _indEstado = "";

        _empresaOrigen = "";
        _secHechoOrigen = "";
        _tipoRetrocesion = "";
    }

    /**
     * Returns the HashMap that contains all the data needed to perforn the Accounting
     * Operation in SIE.
     *
     * @return HashMap
     */
    public HashMap getAccParams()
    {
        // The capacity constant is 26, and this method puts exactly 26 entries, one per line
        // below.
        _paramTable = new HashMap(_ACC_MAP_SIZE);
        _paramTable.put(USUARIO_BBDD, _usuarioBbdd);
        // The key stored here is the string "PASS_BBDD", the value of the constant PASS_BD, so
        // readers of the map must look it up with the constant rather than with the constant's
        // name.
        _paramTable.put(PASS_BD, _passBbdd);
        _paramTable.put(LINEA, _linea);
        _paramTable.put(OPCION, _opcion);
        _paramTable.put(EMPRESA, _empresa);
        _paramTable.put(DOC_SOPORTE, _docSoporte);
        _paramTable.put(SISTEMA, _sistema);
        _paramTable.put(USUARIO, _usuario);
        _paramTable.put(ENTIDAD_1, _entidad1);
        _paramTable.put(ENTIDAD_2, _entidad2);
        _paramTable.put(DATO1, _dato1);
        _paramTable.put(DATO2, _dato2);
        _paramTable.put(IMP_TOTAL_CONT, _impTotalCont);
        _paramTable.put(MONEDA, _moneda);
        _paramTable.put(FEC_CONT, _fecCont);
        _paramTable.put(CENTRO_DESTINO, _centroDestino);
        _paramTable.put(REF_INT1, _refInt1);
        _paramTable.put(IMP_CONT, _impCont);
        _paramTable.put(UNI_OPERATIV, _uniOperativ);
        _paramTable.put(CENTRO_ORIGEN, _centroOrigen);
        _paramTable.put(FEC_OPER, _fecOper);
        _paramTable.put(DESC_HECHO, _descHecho);
        _paramTable.put(INICIO, _inicio);
        _paramTable.put(FIN, _fin);
        _paramTable.put(REF_SIST_ORIG, _refSistOrig);
        // PROYECTO goes into the accounting map and into no other map built here.
        _paramTable.put(PROYECTO, _proyecto);
        // The returned map is the same object now held in _paramTable; the next builder call
        // assigns a new map to the field and leaves this one unchanged.
        return _paramTable;
    }


    /**
     * Returns the HashMap that contains all the data needed to perforn the Accounting
     * Annulment Operation in SIE. (Back Operations)
     *
     * @return HashMap
     */
    public HashMap getBackParams()
    {
        // Six entries with a capacity of six: the user, company, support document, type and
        // sequence, plus the option value also used by the accounting map.
        _paramTable = new HashMap(_BACK_MAP_SIZE);
        _paramTable.put(USUARIO, _usuario);
        _paramTable.put(EMPRESA, _empresa);
        _paramTable.put(DOC_SOPORTE, _docSoporte);
        _paramTable.put(TIPO, _tipo);
        _paramTable.put(SEC_HECHO, _secHecho);
        _paramTable.put(OPCION, _opcion);
        // getInvoiceAnnulmentParams puts these same six keys and adds two more.
        return _paramTable;
    }

    /**
     * Returns the HashMap that contains all the data needed to perforn the Movimientos SIE method.
     *
     * @return HashMap
     */
    public HashMap getMovParams()
    {
        // Ten entries, matching _MOV_MAP_SIZE; MONEDA and EMPRESA read the same fields that
        // getAccParams uses, so one setter call serves both maps.
        _paramTable = new HashMap(_MOV_MAP_SIZE);
        _paramTable.put(EMPRESA, _empresa);
        _paramTable.put(ID_INF, _idInf);
        _paramTable.put(CUENTA_PRINCIPAL, _cuentaPrincipal);
        _paramTable.put(CLASE_CUENTA, _claseCuenta);
        _paramTable.put(CUENTA_DESARROLLO, _cuentaDesarrollo);
        _paramTable.put(UNIDAD, _unidad);
        _paramTable.put(MONEDA, _moneda);
        _paramTable.put(FECHA_DESDE, _fechaDesde);
        _paramTable.put(FECHA_HASTA, _fechaHasta);
        _paramTable.put(PAGINACION, _paginacion);
        return _paramTable;
    }

    /**
     * Returns the HashMap that contains all the data needed to perforn the Saldos SIE method.
     *
     * @return HashMap
     */
    public HashMap getBalParams()
    {
        // Reuses the movements capacity constant; HashMap takes it only as an initial capacity and
        // grows as needed, so the seven entries below fit without trouble.
        _paramTable = new HashMap(_MOV_MAP_SIZE);
        _paramTable.put(EMPRESA, _empresa);
        _paramTable.put(CUENTA_PRINCIPAL, _cuentaPrincipal);
        _paramTable.put(CLASE_CUENTA, _claseCuenta);
        _paramTable.put(CUENTA_DESARROLLO, _cuentaDesarrollo);
        // UNIDAD_ECONOMICA, FECHA_INICIAL and FECHA_FINAL are read only by this builder; the
        // period is given by the start and end dates, not by _fechaDesde and _fechaHasta, which
        // belong to the movements map.
        _paramTable.put(UNIDAD_ECONOMICA, _unidadEconomica);
        _paramTable.put(FECHA_INICIAL, _fechaInicial);
        _paramTable.put(FECHA_FINAL, _fechaFinal);
        return _paramTable;
    }

    /**
     * Returns the HashMap that contains all the data needed to perforn the First Accounting Period
     * SIE method.
     *
     * @return HashMap
     */
    public HashMap getFirstAccountingPeriodParams()
    {
        // Three entries matching the capacity constant.
        _paramTable = new HashMap(_FIRST_ACCOUNTING_PER_MAP_SIZE);
        _paramTable.put(EMPRESA, _empresa);
        // The same _fecOper and _uniOperativ values that getAccParams sends under FEC_OPER and
        // UNI_OPERATIV are sent here under FECHA_OPERACION and UNIDAD_OPERATIVA, so setting them
        // once fills both maps, each under its own key names.
        _paramTable.put(FECHA_OPERACION, _fecOper);
        _paramTable.put(UNIDAD_OPERATIVA, _uniOperativ);
        return _paramTable;
    }

    /**
     * Returns the HashMap that contains all the data needed to perforn the Data Invoice File
     * SIE method.
     *
     * @return HashMap
     */
    public HashMap getDataInvoiceFileParams()
    {
        // Two entries; getInvoiceRouteParams builds a map with the same two keys and values, and
        // since HashMap equality ignores insertion order the two results compare equal for the
        // same object state.
        _paramTable = new HashMap(_DATA_INVOICE_FILE_MAP_SIZE);
        _paramTable.put(EMPRESA, _empresa);
        _paramTable.put(FACTURA, _factura);
        return _paramTable;
    }

    /**
     * Returns the HashMap that contains all the data needed to perforn the Invoice Route SIE method.
     *
     * @return HashMap
     */
    public HashMap getInvoiceRouteParams()
    {
        // Same content as getDataInvoiceFileParams, added in the opposite order; the order has no
        // effect on a HashMap.
        _paramTable = new HashMap(_INVOICE_ROUTE_MAP_SIZE);
        _paramTable.put(FACTURA, _factura);
        _paramTable.put(EMPRESA, _empresa);
        return _paramTable;
    }


    /**
     * Returns the HashMap that contains all the data needed to perforn Invoice conformity process
     * in SIE.
     *
     * @param data request header
     * @param errorBundle error bundle
     * @return HashMap
     */
    public HashMap getConformityProcessParams(CenRqHeaderData data,
                                              ResourceBundle errorBundle)
            throws BusinessRuleException,
                   SQLException
    {
        // The new map is assigned before the parameter lookup, so if the lookup throws,
        // _paramTable already holds this empty map while the exception reaches the caller.
        _paramTable = new HashMap(_CONFORMITY_PROCESS_MAP_SIZE);

        // Fetches the per-user string parameter through the header's connection and user id; data,
        // its connection and its user must be non-null, and a BusinessRuleException or
        // SQLException raised by the lookup is passed on unchanged, since this method declares
        // both.
        String paramMejRq2008 =
            CenCmbParamFuncComb.getParamStringByUser(data.getConn(), data.getUser().getId(), "MEJ_RQ_V2008_18_ANNULMENT_SIE_BILLS",
                                                     errorBundle);
        // The constant-first comparison handles a null result, and the match is exact and
        // case-sensitive: only "S" selects the short key set, while null, "s", "N" or any other
        // value falls through to the full set below.
        if ("S".equals(paramMejRq2008))
        {
            // Five entries: company, invoice, observations, due date and user; USUARIO appears in
            // this branch only.
            _paramTable.put(EMPRESA, _empresa);
            _paramTable.put(FACTURA, _factura);
            _paramTable.put(OBSERVACIONES, _observaciones);
            _paramTable.put(FECHA_VENCIM, _fechaVencim);
            _paramTable.put(USUARIO, _usuario);
        }
        else
        {
            // Seventeen entries, more than the capacity of 14, which HashMap absorbs by growing;
            // this branch sends the third-party, order, amount and currency data together with the
            // five DATO values and the FACTURA_OMEL and FACTURA_OCEN references.
            _paramTable.put(EMPRESA, _empresa);
            _paramTable.put(NIF, _nif);
            _paramTable.put(DOC_TERC, _docTerc);
            _paramTable.put(FACTURA, _factura);
            _paramTable.put(PEDIDO, _pedido);
            _paramTable.put(IMPORTE, _importe);
            _paramTable.put(MONEDA, _moneda);
            _paramTable.put(FECHA_VENCIM, _fechaVencim);
            _paramTable.put(REF_INT1, _refInt1);
            _paramTable.put(DATO1, _dato1);
            _paramTable.put(DATO2, _dato2);
            _paramTable.put(DATO3, _dato3);
            _paramTable.put(DATO4, _dato4);
            _paramTable.put(DATO5, _dato5);
            _paramTable.put(FACTURA_OMEL, _factura_omel);
            _paramTable.put(FACTURA_OCEN, _factura_ocen);
            // OBSERVACIONES, EMPRESA, FACTURA and FECHA_VENCIM are put in both branches, so a
            // reader can count on those four keys whatever the user parameter is.
            _paramTable.put(OBSERVACIONES, _observaciones);
        }

        return _paramTable;
    }


    /**
     * Returns the HashMap that contains all the data needed to perforn the 
     * Invoice Annulment Operation in SIE.
     *
     * @return HashMap
     */
    public HashMap getInvoiceAnnulmentParams()
    {
        // Starts from the six keys of getBackParams and adds FEC_CONT and TIPO_RETROCESION, eight
        // entries in all; the capacity constant of 6 is only an initial hint and the map grows as
        // needed.
        _paramTable = new HashMap(_INVOICE_ANNULMENT_MAP_SIZE);
        _paramTable.put(USUARIO, _usuario);
        _paramTable.put(EMPRESA, _empresa);
        _paramTable.put(DOC_SOPORTE, _docSoporte);
        _paramTable.put(TIPO, _tipo);
        _paramTable.put(SEC_HECHO, _secHecho);
        _paramTable.put(OPCION, _opcion);
        _paramTable.put(FEC_CONT, _fecCont);
        // TIPO_RETROCESION is read only by this builder.
        _paramTable.put(TIPO_RETROCESION, _tipoRetrocesion);
        return _paramTable;
    }

    /**
     * Like every setter here, this stores the reference as given with no check; passing null
     * replaces the "" default, and the builders then put a null value, which HashMap accepts.
     */
    public void setUsuarioBbdd(String usuarioBbdd)
    {
        this._usuarioBbdd = usuarioBbdd;
    }

    public String getUsuarioBbdd()
    {
        return this._usuarioBbdd;
    }


    /**
     * This value travels only in getAccParams, under the key "PASS_BBDD".
     */
    public void setPassBbdd(String passBbdd)
    {
        this._passBbdd = passBbdd;
    }

    public String getPassBbdd()
    {
        return this._passBbdd;
    }

    /**
     * The parameter has the same name as the field, so the this. qualifier is what makes the
     * assignment reach the field; without it the parameter would be assigned to itself.
     */
    public void setLinea(String _linea)
    {
        this._linea = _linea;
    }

    public String getLinea()
    {
        return this._linea;
    }

    public void setOpcion(String _opcion)
    {
        this._opcion = _opcion;
    }

    public String getOpcion()
    {
        return this._opcion;
    }

    /**
     * EMPRESA is read by every builder, so this value is needed whichever operation follows.
     */
    public void setEmpresa(String _empresa)
    {
        this._empresa = _empresa;
    }

    public String getEmpresa()
    {
        return this._empresa;
    }

    public void setDocSoporte(String docSoporte)
    {
        this._docSoporte = docSoporte;
    }

    public String getDocSoporte()
    {
        return this._docSoporte;
    }

    public void setSistema(String _sistema)
    {
        this._sistema = _sistema;
    }

    public String getSistema()
    {
        return this._sistema;
    }

    /**
     * USUARIO is sent by the accounting, back, annulment and short-branch conformity maps, but not
     * by the long conformity branch.
     */
    public void setUsuario(String usuario)
    {
        this._usuario = usuario;
    }

    public String getUsuario()
    {
        return this._usuario;
    }

    public void setEntidad1(String entidad1)
    {
        this._entidad1 = entidad1;
    }

    public String getEntidad1()
    {
        return this._entidad1;
    }

    public void setEntidad2(String _entidad2)
    {
        this._entidad2 = _entidad2;
    }

    public String getEntidad2()
    {
        return this._entidad2;
    }

    /**
     * DATO1 and DATO2 feed both the accounting map and the long conformity branch, while DATO3 to
     * DATO5 reach only the latter.
     */
    public void setDato1(String dato1)
    {
        this._dato1 = dato1;
    }

    public void setDato2(String dato2)
    {
        this._dato2 = dato2;
    }

    public String getDato1()
    {
        return this._dato1;
    }

    public String getDato2()
    {
        return this._dato2;
    }

    public void setImpTotalCont(String impTotalCont)
    {
        this._impTotalCont = impTotalCont;
    }

    public String getImpTotalCont()
    {
        return this._impTotalCont;
    }

    /**
     * MONEDA is shared by the accounting, movements and long conformity maps.
     */
    public void setMoneda(String moneda)
    {
        this._moneda = moneda;
    }

    public String getMoneda()
    {
        return this._moneda;
    }

    public void setFecCont(String _fecCont)
    {
        this._fecCont = _fecCont;
    }

    public String getFecCont()
    {
        return this._fecCont;
    }

    public void setCentroDestino(String centroDestino)
    {
        this._centroDestino = centroDestino;
    }

    public String getCentroDestino()
    {
        return this._centroDestino;
    }

    /**
     * REF_INT1 is sent by getAccParams and by the long conformity branch.
     */
    public void setRefInt1(String refInt1)
    {
        this._refInt1 = refInt1;
    }

    public String getRefInt1()
    {
        return this._refInt1;
    }

    public void setImpCont(String impCont)
    {
        this._impCont = impCont;
    }

    public String getImpCont()
    {
        return this._impCont;
    }

    public void setUniOperativ(String _uniOperativ)
    {
        this._uniOperativ = _uniOperativ;
    }

    public String getUniOperativ()
    {
        return this._uniOperativ;
    }

    public void setCentroOrigen(String centroOrigen)
    {
        this._centroOrigen = centroOrigen;
    }

    public String getCentroOrigen()
    {
        return this._centroOrigen;
    }

    public void setFecOper(String _fecOper)
    {
        this._fecOper = _fecOper;
    }

    public String getFecOper()
    {
        return this._fecOper;
    }

    public void setDescHecho(String descHecho)
    {
        this._descHecho = descHecho;
    }

    public String getDescHecho()
    {
        return this._descHecho;
    }

    public void setInicio(String _inicio)
    {
        this._inicio = _inicio;
    }

    public String getInicio()
    {
        return this._inicio;
    }

    public void setFin(String fin)
    {
        this._fin = fin;
    }

    public String getFin()
    {
        return this._fin;
    }

    public void setRefSistOrig(String refSistOrig)
    {
        this._refSistOrig = refSistOrig;
    }

    public String getRefSistOrig()
    {
        return this._refSistOrig;
    }

    /**
     * TIPO and SEC_HECHO together with DOC_SOPORTE are what the back and invoice annulment maps
     * send.
     */
    public void setTipo(String tipo)
    {
        this._tipo = tipo;
    }

    public String getTipo()
    {
        return this._tipo;
    }

    public void setSecHecho(String _secHecho)
    {
        this._secHecho = _secHecho;
    }

    public String getSecHecho()
    {
        return this._secHecho;
    }

    public void setIdInf(String _idInf)
    {
        this._idInf = _idInf;
    }

    public String getIdInf()
    {
        return this._idInf;
    }

    public void setCuentaPrincipal(String _cuentaPrincipal)
    {
        this._cuentaPrincipal = _cuentaPrincipal;
    }

    public String getCuentaPrincipal()
    {
        return this._cuentaPrincipal;
    }

    public void setClaseCuenta(String _claseCuenta)
    {
        this._claseCuenta = _claseCuenta;
    }

    public String getClaseCuenta()
    {
        return this._claseCuenta;
    }

    public void setCuentaDesarrollo(String _cuentaDesarrollo)
    {
        this._cuentaDesarrollo = _cuentaDesarrollo;
    }

    public String getCuentaDesarrollo()
    {
        return this._cuentaDesarrollo;
    }

    public void setUnidad(String _unidad)
    {
        this._unidad = _unidad;
    }

    public String getUnidad()
    {
        return this._unidad;
    }

    public void setFechaDesde(String fechaDesde)
    {
        this._fechaDesde = fechaDesde;
    }

    public String getFechaDesde()
    {
        return this._fechaDesde;
    }

    public void setFechaHasta(String fechaHasta)
    {
        this._fechaHasta = fechaHasta;
    }

    public String getFechaHasta()
    {
        return this._fechaHasta;
    }

    public void setPaginacion(String paginacion)
    {
        this._paginacion = paginacion;
    }

    public String getPaginacion()
    {
        return this._paginacion;
    }

    public void setUnidadEconomica(String _unidadEconomica)
    {
        this._unidadEconomica = _unidadEconomica;
    }

    public String getUnidadEconomica()
    {
        return this._unidadEconomica;
    }

    public void setFechaInicial(String fechaInicial)
    {
        this._fechaInicial = fechaInicial;
    }

    public String getFechaInicial()
    {
        return this._fechaInicial;
    }

    public void setFechaFinal(String fechaFinal)
    {
        this._fechaFinal = fechaFinal;
    }

    public String getFechaFinal()
    {
        return this._fechaFinal;
    }

    /**
     * FACTURA is read by the invoice-file, invoice-route and both conformity branches.
     */
    public void setFactura(String factura)
    {
        this._factura = factura;
    }

    public String getFactura()
    {
        return this._factura;
    }

    public void setProyecto(String _proyecto)
    {
        this._proyecto = _proyecto;
    }

    public String getProyecto()
    {
        return this._proyecto;
    }

    public void setNif(String nif)
    {
        this._nif = nif;
    }

    public String getNif()
    {
        return this._nif;
    }

    public void setDocTerc(String docTerc)
    {
        this._docTerc = docTerc;
    }

    public String getDocTerc()
    {
        return this._docTerc;
    }

    public void setPedido(String pedido)
    {
        this._pedido = pedido;
    }

    public String getPedido()
    {
        return this._pedido;
    }

    public void setImporte(String importe)
    {
        this._importe = importe;
    }

    public String getImporte()
    {
        return this._importe;
    }

    /**
     * FECHA_VENCIM goes into both conformity branches.
     */
    public void setFechaVencim(String fechaVencim)
    {
        this._fechaVencim = fechaVencim;
    }

    public String getFechaVencim()
    {
        return this._fechaVencim;
    }

    public void setDato3(String dato3)
    {
        this._dato3 = dato3;
    }

    public String getDato3()
    {
        return this._dato3;
    }

    public void setDato4(String dato4)
    {
        this._dato4 = dato4;
    }

    public String getDato4()
    {
        return this._dato4;
    }

    public void setDato5(String dato5)
    {
        this._dato5 = dato5;
    }

    public String getDato5()
    {
        return this._dato5;
    }

    public void setFacturaOmel(String factura_omel)
    {
        this._factura_omel = factura_omel;
    }

    public String getFacturaOmel()
    {
        return this._factura_omel;
    }

    public void setFacturaOcen(String factura_ocen)
    {
        this._factura_ocen = factura_ocen;
    }

    public String getFacturaOcen()
    {
        return this._factura_ocen;
    }

    public void setObservaciones(String observaciones)
    {
        this._observaciones = observaciones;
    }

    /**
     * The getter is spelled with a lowercase "o", unlike its setter, so callers must use this
     * exact name.
     */
    public String getobservaciones()
    {
        return this._observaciones;
    }

    public void setIndNacional(String indNacional)
    {
        this._indNacional = indNacional;
    }

    public String getIndNacional()
    {
        return this._indNacional;
    }

    public void setTipoRetrocesion(String tipoRetrocesion)
    {
        this._tipoRetrocesion = tipoRetrocesion;
    }

    public String getTipoRetrocesion()
    {
        return this._tipoRetrocesion;
    }

    /**
     * @param indEstado the _indEstado to set
     */
    public void setIndEstado(String indEstado)
    {
        this._indEstado = indEstado;
    }

    /**
     * @return the _indEstado
     */
    public String getIndEstado()
    {
        return _indEstado;
    }

    /**
     * Plain accessor pair: the value is stored and returned as given.
     */
    public String getEmpresaOrigen()
    {
        return _empresaOrigen;
    }

    public void setEmpresaOrigen(String origen)
    {
        this._empresaOrigen = origen;
    }

    public String getSecHechoOrigen()
    {
        return _secHechoOrigen;
    }

    public void setSecHechoOrigen(String hechoOrigen)
    {
        this._secHechoOrigen = hechoOrigen;
    }

    //Attributes
    //Base params
    private HashMap _paramTable = null;

    /**
     * Instance final ints used only as initial capacities for the maps built above; they are not
     * static, so each object carries its own copy.
     */
    private final int _ACC_MAP_SIZE = 26;
    private final int _BACK_MAP_SIZE = 6;
    private final int _MOV_MAP_SIZE = 10;
    private final int _FIRST_ACCOUNTING_PER_MAP_SIZE = 3;
    private final int _DATA_INVOICE_FILE_MAP_SIZE = 2;
    private final int _INVOICE_ROUTE_MAP_SIZE = 2;
    private final int _CONFORMITY_PROCESS_MAP_SIZE = 14;
    private final int _INVOICE_ANNULMENT_MAP_SIZE = 6;

    //Common parms
    private String _usuarioBbdd = null;
    /**
     * The null initializers never last past construction, because the constructor sets each of
     * these fields to "".
     */
    private String _passBbdd = null;
    private String _linea = null;
    private String _opcion = null;
    private String _empresa = null;
    private String _docSoporte = null;
    private String _sistema = null;
    private String _usuario = null;
    private String _entidad1 = null;
    private String _entidad2 = null;
    private String _dato1 = null;
    private String _dato2 = null;
    private String _impTotalCont = null;
    private String _moneda = null;
    private String _fecCont = null;
    private String _centroDestino = null;
    private String _refInt1 = null;
    private String _impCont = null;
    private String _uniOperativ = null;
    private String _centroOrigen = null;
    private String _fecOper = null;
    private String _descHecho = null;
    private String _inicio = null;
    private String _fin = null;
    private String _refSistOrig = null;
    private String _proyecto = null;

    //Back Operations parms
    private String _tipo = null;
    /**
     * SEC_HECHO is the sequence key sent by the back and invoice annulment maps.
     */
    private String _secHecho = null;

    //Movimientos SIE  method parms
    private String _idInf = null;
    /**
     * Cuenta principal, clase and desarrollo are shared by the movements and balances maps.
     */
    private String _cuentaPrincipal = null;
    private String _claseCuenta = null;
    private String _cuentaDesarrollo = null;
    private String _unidad = null;
    private String _fechaDesde = null;
    private String _fechaHasta = null;
    private String _paginacion = null;

    //Saldos SIE  method parms
    private String _unidadEconomica = null;
    private String _fechaInicial = null;
    private String _fechaFinal = null;

    //Data Invoice File SIE  method parms
    //Invoice Route SIE  method parms
    private String _factura = null;
    /**
     * Fields for the long conformity branch; apart from _observaciones and _fechaVencim, none of
     * them is read by the short branch.
     */
    private String _nif = null;
    private String _docTerc = null;
    private String _pedido = null;
    private String _importe = null;
    private String _fechaVencim = null;
    private String _dato3 = null;
    private String _dato4 = null;
    private String _dato5 = null;
    private String _factura_omel = null;
    private String _factura_ocen = null;
    private String _observaciones = null;

    private String _indNacional = null;
    private String _tipoRetrocesion = null;
    private String _indEstado = null;
    private String _empresaOrigen = null;
    private String _secHechoOrigen = null;

    //Final Parms definition
    public static final String USUARIO_BBDD = "USUARIO_BBDD";
    /**
     * The constant name and its value differ: the stored key is "PASS_BBDD".
     */
    public static final String PASS_BD = "PASS_BBDD";
    public static final String LINEA = "LINEA";
    public static final String OPCION = "OPCION";
    public static final String EMPRESA = "EMPRESA";
    public static final String DOC_SOPORTE = "DOC_SOPORTE";
    public static final String SISTEMA = "SISTEMA";
    public static final String USUARIO = "USUARIO";
    public static final String ENTIDAD_1 = "ENTIDAD_1";
    public static final String ENTIDAD_2 = "ENTIDAD_2";
    public static final String DATO1 = "DATO1";
    public static final String DATO2 = "DATO2";
    public static final String IMP_TOTAL_CONT = "IMP_TOTAL_CONT";
    public static final String MONEDA = "MONEDA";
    public static final String FEC_CONT = "FEC_CONT";
    public static final String CENTRO_DESTINO = "CENTRO_DESTINO";
    public static final String REF_INT1 = "REF_INT1";
    public static final String IMP_CONT = "IMP_CONT";
    public static final String UNI_OPERATIV = "UNI_OPERATIV";
    public static final String CENTRO_ORIGEN = "CENTRO_ORIGEN";
    public static final String FEC_OPER = "FEC_OPER";
    public static final String DESC_HECHO = "DESC_HECHO";
    public static final String INICIO = "INICIO";
    public static final String FIN = "FIN";
    public static final String REF_SIST_ORIG = "REF_SIST_ORIG";
    public static final String PROYECTO = "PROYECTO";

    public static final String TIPO = "TIPO";
    public static final String SEC_HECHO = "SEC_HECHO";

    public static final String ID_INF = "ID_INF";
    public static final String CUENTA_PRINCIPAL = "CUENTA_PRINCIPAL";
    public static final String CLASE_CUENTA = "CLASE_CUENTA";
    public static final String CUENTA_DESARROLLO = "CUENTA_DESARROLLO";
    public static final String UNIDAD = "UNIDAD";
    public static final String FECHA_DESDE = "FECHA_DESDE";
    public static final String FECHA_HASTA = "FECHA_HASTA";
    public static final String PAGINACION = "PAGINACION";

    public static final String UNIDAD_ECONOMICA = "UNIDAD_ECONOMICA";
    public static final String FECHA_INICIAL = "FECHA_INICIAL";
    public static final String FECHA_FINAL = "FECHA_FINAL";
    /**
     * Keys used only by getFirstAccountingPeriodParams; they carry the values that getAccParams
     * sends as FEC_OPER and UNI_OPERATIV.
     */
    public static final String FECHA_OPERACION = "FECHA_OPERACION";
    public static final String UNIDAD_OPERATIVA = "UNIDAD_OPERATIVA";

    /**
     * The invoice key shared by the invoice-file, invoice-route and conformity maps.
     */
    public static final String FACTURA = "FACTURA";
    public static final String NIF = "NIF";
    public static final String DOC_TERC = "DOC_TERC";
    public static final String PEDIDO = "PEDIDO";
    public static final String IMPORTE = "IMPORTE";
    public static final String FECHA_VENCIM = "FECHA_VENCIM";
    public static final String DATO3 = "DATO3";
    public static final String DATO4 = "DATO4";
    public static final String DATO5 = "DATO5";
    public static final String FACTURA_OMEL = "FACTURA_OMEL";
    public static final String FACTURA_OCEN = "FACTURA_OCEN";
    public static final String OBSERVACIONES = "OBSERVACIONES";
    public static final String IND_NACIONAL = "IND_NACIONAL";
    public static final String TIPO_RETROCESION = "TIPO_RETROCESION";
    public static final String IND_ESTADO = "IND_ESTADO";
    public static final String EMPRESA_ORIGEN = "EMPRESA_ORIGEN";
    public static final String SEC_HECHO_ORIGEN = "SEC_HECHO_ORIGEN";
}
