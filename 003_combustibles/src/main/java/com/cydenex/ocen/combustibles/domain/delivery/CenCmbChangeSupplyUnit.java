package com.cydenex.ocen.combustibles.domain.delivery;

import com.cydenex.ocen.combustibles.domain.common.CenCmbStateChangeSupplyUnit;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadMuestras;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadResultados;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbMedioEntrega;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbCdg;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticCombPer;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesComb;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.delivery.ChangeSupplyUnitRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.delivery.ChangeSupplyUnitResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.delivery.IChangeSupplyUnitResult;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Servicio: CenCmbChangeSupplyUnit
 * Permite modificar todas las entregas de una Unidad de Suministro de una entrega existente
 */
public class CenCmbChangeSupplyUnit implements Service {


    /**
     * Main method of the service. It returns a result or an exception
     * @param request Request DTO
     * @throws BusinessRuleException
     * @throws InvalidResult
     * @throws InvalidRequest
     * @throws InvalidValueFormatException
     * @throws MissingMandatoryFieldException
     * @throws SQLException
     * @return Result Result DTO
     **/
    public Result execute(Request request)
        throws BusinessRuleException, InvalidResult, InvalidRequest, InvalidValueFormatException,
        MissingMandatoryFieldException,
        SQLException,  GcgcCorruptedRegisterException
    {
        Result rs = null;
        Pool dbPool = null;
        Connection conn = null;

        _log.trace("INIT execute ChangeSupplyUnit");

        // Error and historic texts are taken from the bundle for the request's language and
        // country.
        ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));

        try {
            // get database connection
            dbPool = Pool.getInstance();
            conn = dbPool.getConnection("dbcencom", this.getClass().getName());
            // Auto-commit is off, so every update, copy, historic entry and CDG flag written by
            // this request is committed together at the end.
            conn.setAutoCommit(false);

            // call database
            rs = changeSupplyUnit(dbPool,conn,request, errorBundle);

            conn.commit();
            _log.trace("Commit");

        }
        catch (SQLException e ) {
            _log.error(e.getMessage());
            try  {
                _log.trace("Rollback");
                conn.rollback();
            }
            catch (Exception e2)  {
                _log.trace(e2.toString());
            }
            // re-throw exception
            throw e;
        }
        catch ( Exception e ) {
            try  {
                _log.trace("Rollback");
                conn.rollback();
            }
            catch (Exception e2)  {
                _log.trace(e2.toString());
            }
            // re-throw exception
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, e.getMessage(),e.getMessage());
        }
        finally {
            // free connection
            dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
            conn = null;
        }

        _log.trace("END modifyDeliveryDetail");
        return rs;
    }


    /**
     * Modifica las entregas de la peticion: actualiza las que se mantienen en su unidad de
     * suministro y crea entregas nuevas para las que cambian de unidad de suministro.
     *
     * @param        dbPool                       Conx de BBDD
     * @param        conn                         Conx a la BBDD
     * @param        request                      Objeto peticion entrante de datos.
     * @param        _errorBundle                 Errores
     * @return       Devuelve un IChangeSupplyUnitResult.
     * @exception    InvalidResult                Si se produce un error al construir el resultado
     * @exception    InvalidRequest               Si se produce un error al leer la peticion
     * @exception    InvalidValueFormatException  Si se produce un error al convertir los datos
     * @exception    MissingMandatoryFieldException     Si la petici&oacute;n no contiene un campo obligatorio
     */


    protected IChangeSupplyUnitResult changeSupplyUnit(Pool dbPool, Connection conn, Request request, ResourceBundle _errorBundle
    )
        throws 	InvalidResult,
        InvalidRequest,
        InvalidValueFormatException,
        MissingMandatoryFieldException,
        BusinessRuleException, GcgcCorruptedRegisterException,
        InvalidRequest,
        BusinessRuleException, SQLException, Exception
    {

        _log.trace("INIT changeSupplyUnit");

        int _LIST_UNIT_CONT;
        boolean modificar = true;
        long n_entrega, cod_version;

        IChangeSupplyUnitResult rs = new ChangeSupplyUnitResultDOMImpl();

        ChangeSupplyUnitRequestDOMImpl rq = (ChangeSupplyUnitRequestDOMImpl) request;

        // Mandatory fields are checked before the supply unit list is read.
        rq.validateMandatoryFields();

        _LIST_UNIT_CONT = rq.getListSupplyUnit().getSupplyUnitCount();
        for (int i=0;i<_LIST_UNIT_CONT; i++)
        {

            n_entrega=rq.getListSupplyUnit().getSupplyUnit(i).getNEntrega();
            cod_version=rq.getListSupplyUnit().getSupplyUnit(i).getCodVersion();

            // Each entry is either applied to its existing delivery or turned into a new delivery
            // copied from it, as decided above.
            modificar = modifityOriginSupplyUnit(conn,rq,n_entrega,cod_version,i);

            if (modificar)
                updateDelivery(conn,rq,i, _errorBundle);

            else
                createNewDelivery(dbPool, conn,rq,i, _errorBundle);

        }

        // Runs once, after every entry has been processed, and uses the unit and date range of the
        // request rather than those of each entry.
        bloquearUSOrigen(conn,rq);

        _log.trace("END changeSupplyUnit");

        return rs;
    }




    /**
     * Decides, for the entry at position count, whether its delivery is updated in place (true) or
     * copied to a new delivery (false). It returns false only when some entry with the same
     * delivery number already carries the stored supply unit and the entry at count carries a
     * different one. Updates made earlier in the caller's loop run on the same connection before
     * this read, so the outcome depends on list order. For example, if the stored unit is 7 and
     * two entries list the delivery with units 8 and 9, the first updates the row to 8; the second
     * then finds 8 and gets a new copy with 9.
     */
    protected boolean modifityOriginSupplyUnit(Connection _conn, ChangeSupplyUnitRequestDOMImpl _rq, long _n_entrega, long _cod_version, int count)
        throws InvalidRequest, SQLException
    {
        boolean modifity = false;
        CencmbEntregas obj_Entrega = null;
        long n_entrega = 0;
        long cod_version = 0;
        long n_unidad_sumin = 0;

        _log.trace("INIT modifityOriginSupplyUnit");


        int _LIST_UNIT_CONT = _rq.getListSupplyUnit().getSupplyUnitCount();
        // Stops at the first entry that lists this delivery with the supply unit it currently has
        // in the database. Each entry is read with its own version number.
        for (int i = 0; i < _LIST_UNIT_CONT && !modifity;i++)
        {
            n_entrega = _rq.getListSupplyUnit().getSupplyUnit(i).getNEntrega();
            cod_version = _rq.getListSupplyUnit().getSupplyUnit(i).getCodVersion();
            n_unidad_sumin = _rq.getListSupplyUnit().getSupplyUnit(i).getNUnidadSumin();

            if (_n_entrega == n_entrega)
            {

                obj_Entrega = CencmbEntregas.read(_conn,n_entrega,cod_version);
                if (obj_Entrega.getNUnidadSumin()==n_unidad_sumin)
                    modifity = true;

            }

        }

        // No entry keeps the stored unit, so this entry moves the existing delivery rather than
        // copying it.
        if (!modifity)
            modifity = true;

        else
        {
            n_unidad_sumin = _rq.getListSupplyUnit().getSupplyUnit(count).getNUnidadSumin();


            obj_Entrega = CencmbEntregas.read(_conn,_n_entrega,_cod_version);
            if (n_unidad_sumin != obj_Entrega.getNUnidadSumin())
                modifity = false;

        }


        _log.trace("END modifityOriginSupplyUnit");

        return modifity;
    }


    protected void createNewDelivery(Pool dbPool, Connection _conn, ChangeSupplyUnitRequestDOMImpl _rq, int count, ResourceBundle _errorBundle)
        throws 	InvalidRequest,
        BusinessRuleException, SQLException, GcgcCorruptedRegisterException, Exception
    {
        CencmbEntregas obj_Entrega = null;
        CencmbEntregas obj_New_Entrega = null;
        CencmbPeticionesComb obj_New_Peticiones = null;
        // One timestamp shared by the new delivery and all rows copied from it.
        Date today = new Date(new java.util.Date().getTime());
        long n_entrega, n_unidad_sumin, USER_ID, n_marcos_entrega, cod_version, nominacion;
        double cantidad_entrega;

        _log.trace("INIT createNewDelivery");

        n_entrega = _rq.getListSupplyUnit().getSupplyUnit(count).getNEntrega();
        cod_version = _rq.getListSupplyUnit().getSupplyUnit(count).getCodVersion();
        n_unidad_sumin = _rq.getListSupplyUnit().getSupplyUnit(count).getNUnidadSumin();
        n_marcos_entrega = _rq.getListSupplyUnit().getSupplyUnit(count).getNMarcosEntrega();
        cantidad_entrega = _rq.getListSupplyUnit().getSupplyUnit(count).getCantidadEntrega();
        nominacion = _rq.getListSupplyUnit().getSupplyUnit(count).getNominacion();
        USER_ID = _rq.getUser().getId();

        obj_Entrega = CencmbEntregas.read(_conn,n_entrega,cod_version);

        // A delivery number and version that do not exist stop the whole request with a business
        // error, and the transaction is not committed.
        if (obj_Entrega == null)
            throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorDeliveryNotExist"),1L);

        // ---- Se debe crear una nuevo registro de con el que se va a trabajar

        obj_New_Entrega = obj_Entrega.copy();
        obj_New_Entrega.newId(_conn);


        // ---- Si la entrega tiene nominacion
        if ((nominacion==1) && (!obj_Entrega.isNullNPeticionesComb()))
        {

            obj_New_Peticiones = createNewNomination(obj_Entrega,n_unidad_sumin,cantidad_entrega, _conn, USER_ID, _errorBundle);

            obj_New_Entrega.setNPeticionesComb(obj_New_Peticiones.getNPeticionesComb());
        }


        // The four quantity fields are all set to the same requested amount.
        obj_New_Entrega.setNUnidadSumin(n_unidad_sumin);
        obj_New_Entrega.setNMarcosEntrega(n_marcos_entrega);
        obj_New_Entrega.setCantidadEntrega(cantidad_entrega);
        obj_New_Entrega.setCantidadEntPago(cantidad_entrega);
        obj_New_Entrega.setCantidadExist(cantidad_entrega);
        obj_New_Entrega.setCantidadRefer(cantidad_entrega);

        obj_New_Entrega.setNUsuario(USER_ID);
        obj_New_Entrega.setFecHorActExtended(today);
        obj_New_Entrega.insert(_conn);

        // ---- introudcir en historicos el nuevo registro creado

        CenCmbSaveHistoric.saveHistoricWithVersion(dbPool, _conn,"ENT",obj_New_Entrega.getCodEstado(),obj_New_Entrega.getFecHorEntregaTs(),CenCmbError.getString(_errorBundle, "HiscNewDeliveryByChange"), obj_New_Entrega.getNEntregas(), obj_New_Entrega.getNUsuario(), obj_New_Entrega.getCodVersion());


        // Child rows are copied after the new delivery is inserted, because they are re-pointed to
        // its id and version.
        duplicateDeliveryWay(_conn,_rq,obj_Entrega,obj_New_Entrega,today);


        duplicateQualityDelivery(_conn,_rq,obj_Entrega,obj_New_Entrega,today);


        // Uses the new delivery's recalculation date as the date passed for the state change.
        changeStateOpenSupplyUnit(_conn,_rq,n_unidad_sumin,obj_New_Entrega.getFechaRecalculo(), _errorBundle);

        _log.trace("END createNewDelivery");

    }


    /**
     * Duplica los medios de entrga de la entrga de origen en la nueva entrega creada.
     *
     * @param      _conn           Conx a la BBDD
     * @param      _rq             Objeto peticion entrante de datos.
     * @param      obj_Entrega     Entrega de origen
     * @param      obj_NewEntrega  Nueva entrega creada
     * @param      today            Fecha actual del servidor
     * @exception  InvalidRequest  Si se produce un error al leer la peticion
     * @exception  SQLException    Si se produce error en la bbdd
     */

    protected void duplicateDeliveryWay(Connection _conn, ChangeSupplyUnitRequestDOMImpl _rq, CencmbEntregas obj_Entrega, CencmbEntregas obj_NewEntrega, Date today)
        throws 	InvalidRequest, SQLException
    {
        CencmbMedioEntrega obj_MedioEntrega = null;
        long NEW_N_ENTREGAS, NEW_COD_VERSION, USER_ID;

        _log.trace("INIT duplicateDeliveryWay");

        USER_ID = _rq.getUser().getId();

        NEW_N_ENTREGAS = obj_NewEntrega.getNEntregas();
        NEW_COD_VERSION = obj_NewEntrega.getCodVersion();

        // Filters by both delivery number and version, so only the source version's delivery ways
        // are copied.
        String sSearchByDelivery = "n_entregas=" + obj_Entrega.getNEntregas() + " and cod_version=" + obj_Entrega.getCodVersion();
        List  vMedioEntrega = CencmbMedioEntrega.search(_conn,sSearchByDelivery,null);

        int SIZE = vMedioEntrega.size();
        for(int i=0; i<SIZE ;i++) {
            obj_MedioEntrega = (CencmbMedioEntrega) vMedioEntrega.get(i);

            CencmbMedioEntrega obj_NewMedioEntrega = obj_MedioEntrega.copy();
            obj_NewMedioEntrega.newId(_conn);
            obj_NewMedioEntrega.setNEntregas(NEW_N_ENTREGAS);
            obj_NewMedioEntrega.setCodVersion(NEW_COD_VERSION);
            obj_NewMedioEntrega.setNUsuario(USER_ID);
            obj_NewMedioEntrega.setFecHorActExtended(today);
            obj_NewMedioEntrega.insert(_conn);
        }

        _log.trace("END duplicateDeliveryWay");
    }






    /**
     * Duplica los datos de calidad (muestras y resultados) de la entrega de origen
     * sobre una nueva entrega.
     *
     * @param      _conn           Conx a la BBDD
     * @param      _rq             Objeto peticion entrante de datos.
     * @param      obj_Entrega     Entrega de origen
     * @param      obj_NewEntrega  Nueva entrega creada
     * @param      today           Fecha actual del servidor
     * @exception  InvalidRequest  Si se produce un error al leer la peticion
     * @exception  SQLException    Si se produce error en la bbdd
     */

    protected void duplicateQualityDelivery(Connection _conn, ChangeSupplyUnitRequestDOMImpl _rq, CencmbEntregas obj_Entrega, CencmbEntregas obj_NewEntrega, Date today)
        throws 	InvalidRequest, SQLException
    {
        CencmbCalidadMuestras obj_CalidadMuestras = null;
        CencmbCalidadMuestras obj_NewCalidadMuestras = null;
        CencmbCalidadResultados obj_CalidadResultados = null;
        CencmbCalidadResultados obj_NewCalidadResultados = null;

        long NEW_N_ENTREGAS;
        long NEW_COD_VERSION;
        long USER_ID;
        long NEW_N_CALIDAD_MUESTRAS;

        _log.trace("INIT duplicateQualityDelivery");

        USER_ID = _rq.getUser().getId();

        NEW_N_ENTREGAS = obj_NewEntrega.getNEntregas();
        NEW_COD_VERSION = obj_NewEntrega.getCodVersion();


        //
        // ---- Se copian las muestras de calidad de la entrega y sus resultados


        String sSearchByDelivery = "n_entregas=" + obj_Entrega.getNEntregas() + " and cod_version=" + obj_Entrega.getCodVersion();
        // recuperar el resto de datos metidos para esa entrega
        List vCalidadMuestras = CencmbCalidadMuestras.search(_conn,sSearchByDelivery,null);
        int size = vCalidadMuestras.size();
        for (int i=0;i<size;i++) {
            obj_CalidadMuestras=(CencmbCalidadMuestras) vCalidadMuestras.get(i);

            obj_NewCalidadMuestras = obj_CalidadMuestras.copy();
            obj_NewCalidadMuestras.newId(_conn);
            obj_NewCalidadMuestras.setNEntregas(NEW_N_ENTREGAS);
            obj_NewCalidadMuestras.setCodVersion(NEW_COD_VERSION);
            obj_NewCalidadMuestras.setNUsuario(USER_ID);
            obj_NewCalidadMuestras.setFecHorActExtended(today);
            obj_NewCalidadMuestras.insert(_conn);

            // Id of the copied sample. Results found under the old sample id are attached to it
            // below.
            NEW_N_CALIDAD_MUESTRAS = obj_NewCalidadMuestras.getNCalidadMuestras();

            // Results are looked up by the source sample id, so each copied sample gets only its
            // own results.
            String sSearch = "n_calidad_muestras=" + obj_CalidadMuestras.getNCalidadMuestras();
            List vCalidadResultados = CencmbCalidadResultados.search(_conn,sSearch,null);
            int SIZE_AUX = vCalidadResultados.size();
            for(int j=0; j<SIZE_AUX ;j++) {
                obj_CalidadResultados = (CencmbCalidadResultados) vCalidadResultados.get(j);

                obj_NewCalidadResultados = obj_CalidadResultados.copy();
                obj_NewCalidadResultados.newId(_conn);
                obj_NewCalidadResultados.setNCalidadMuestras(NEW_N_CALIDAD_MUESTRAS);
                obj_NewCalidadResultados.setNUsuario(USER_ID);
                obj_NewCalidadResultados.setFecHorActExtended(today);
                obj_NewCalidadResultados.insert(_conn);

            }

        }


        //
        // ---- Se copian los resultados de calidad ligados directamente a la entrega

        List vCalidadResultados = CencmbCalidadResultados.search(_conn,sSearchByDelivery,null);
        size = vCalidadResultados.size();
        for (int i=0;i<size;i++) {
            obj_CalidadResultados=(CencmbCalidadResultados) vCalidadResultados.get(i);

            obj_NewCalidadResultados = obj_CalidadResultados.copy();
            obj_NewCalidadResultados.newId(_conn);
            obj_NewCalidadResultados.setNEntregas(NEW_N_ENTREGAS);
            obj_NewCalidadResultados.setCodVersion(NEW_COD_VERSION);
            obj_NewCalidadResultados.setNUsuario(USER_ID);
            obj_NewCalidadResultados.setFecHorActExtended(today);
            obj_NewCalidadResultados.insert(_conn);

        }


        _log.trace("END duplicateQualityDelivery");
    }






    /**
     * Actualiza las cantidades de una entrega ya existente en el sistema
     *
     * @param      _conn           Conx a la BBDD
     * @param      _rq             Objeto peticion entrante de datos.
     * @param      count           Numero de entrega en la entrada de dato
     * @param      _errorBundle    Errores
     * @exception  InvalidRequest  Si se produce un error al leer la peticion
     * @exception  SQLException    Si se produce error en la bbdd
     * @exception  GcgcCorruptedRegisterException Error en la bbdd

     */

    protected void updateDelivery(Connection _conn, ChangeSupplyUnitRequestDOMImpl _rq, int count, ResourceBundle _errorBundle)
        throws 	SQLException,
        BusinessRuleException, InvalidRequest, GcgcCorruptedRegisterException, Exception
    {
        CencmbEntregas obj_Entrega = null;
        CencmbPeticionesComb obj_Peticiones = null;
        long n_entrega, n_unidad_sumin, n_marcos_entrega, cod_version, nominacion;
        double cantidad_entrega, db_new_value = 0;

        _log.trace("INIT updateDelivery");

        n_entrega = _rq.getListSupplyUnit().getSupplyUnit(count).getNEntrega();
        cod_version = _rq.getListSupplyUnit().getSupplyUnit(count).getCodVersion();
        n_unidad_sumin = _rq.getListSupplyUnit().getSupplyUnit(count).getNUnidadSumin();
        n_marcos_entrega = _rq.getListSupplyUnit().getSupplyUnit(count).getNMarcosEntrega();
        cantidad_entrega = _rq.getListSupplyUnit().getSupplyUnit(count).getCantidadEntrega();
        nominacion = _rq.getListSupplyUnit().getSupplyUnit(count).getNominacion();


        obj_Entrega = CencmbEntregas.read(_conn,n_entrega,cod_version);

        // Same check as on the create path, so a missing delivery stops the request before
        // anything is written for this entry.
        if (obj_Entrega == null)
            throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorDeliveryNotExist"),1L);

        // Here the existing nomination is changed in place, with the new unit and its total set to
        // the delivery quantity. The create path copies the nomination instead.
        if ((nominacion==1) && (!obj_Entrega.isNullNPeticionesComb()))
        {
            obj_Peticiones = CencmbPeticionesComb.read(_conn,obj_Entrega.getNPeticionesComb());
            obj_Peticiones.setNUnidadSumin(n_unidad_sumin);
            obj_Peticiones.setCantidadTotal(cantidad_entrega);
            obj_Peticiones.update(_conn);
        }


        obj_Entrega.setNUnidadSumin(n_unidad_sumin);
        obj_Entrega.setNMarcosEntrega(n_marcos_entrega);
        obj_Entrega.setCantidadEntrega(cantidad_entrega);
        obj_Entrega.setCantidadEntPago(cantidad_entrega);
        obj_Entrega.setCantidadExist(cantidad_entrega);
        obj_Entrega.setCantidadRefer(cantidad_entrega);
        obj_Entrega.update(_conn);


        // Every updated or created delivery may move its target supply unit out of the open state.
        changeStateOpenSupplyUnit(_conn,_rq,n_unidad_sumin,obj_Entrega.getFechaRecalculo(), _errorBundle);

        _log.trace("END updateDelivery");

    }






    /**
     * Marca para recalculo los CDGs de la unidad de suministro de los datos de entrada
     * dentro del rango de fechas de la peticion.
     *
     * @param      _conn           Conx a la BBDD
     * @param      _rq             Objeto de peticion entrante de datos.
     * @exception  InvalidRequest  Si se produce un error al leer la peticion
     * @exception  SQLException    Si se produce error en la bbdd
     * @exception  GcgcCorruptedRegisterException Error en la bbdd
     */

    protected void bloquearUSOrigen(Connection _conn, ChangeSupplyUnitRequestDOMImpl _rq)
        throws 	SQLException, GcgcCorruptedRegisterException, SQLException, InvalidRequest

    {
        CencmbCdg obj_Cdg = null;
        List vector_obj_CDGs = new Vector<List>(0);
        int vector_size = 0;
        String date_from =null;
        String date_to = null;

        _log.trace("INIT bloquearUSOrigen");


        // --- si existen CDGs en el rango de fechas hay que bloquear la US que aparezca en el CDG

        date_from = CenCmbDate.getDateString(new java.util.Date(_rq.getDateFrom().getTime()));
        date_to = CenCmbDate.getDateString(new java.util.Date(_rq.getDateTo().getTime()));

        String _WHERE = "N_UNIDAD_SUMIN = " + _rq.getNUnidadSumin();
        // BETWEEN includes both ends, so CDGs dated exactly on the from or to day are flagged.
        // Dates are formatted as yyyy-mm-dd to match the TO_DATE mask.
        _WHERE += " AND FECHA_CDG BETWEEN TO_DATE('" + date_from + "','yyyy-mm-dd') AND TO_DATE('" + date_to + "','yyyy-mm-dd')";

        vector_obj_CDGs = CencmbCdg.search(_conn,_WHERE,"");
        vector_size = vector_obj_CDGs.size();

        // Each CDG found is flagged for recalculation and saved one by one. When none match the
        // range, nothing is written.
        for (int i =0; i<vector_size; i++)
        {
            obj_Cdg  = (CencmbCdg) vector_obj_CDGs.get(i);
            obj_Cdg.setRecalculo(true);
            obj_Cdg.update(_conn);
        }

        _log.trace("END bloquearUSOrigen");
    }




    /**
     * Cambia el estado de la us al estado Calculo en Curso si tiene el estado Abierta.
     *
     * @param      _conn           Conx a la BBDD
     * @param      _rq             Objeto peticion entrante de datos.
     * @param      _nUnidadSumin   Numero de unidad de suministro
     * @param      datFechaRecalculo Fecha de recalc
     * @param      _errorBundle    Errores
     * @exception  InvalidRequest  Si se produce un error al leer la peticion
     * @exception  SQLException    Si se produce error en la bbdd
     * @exception  GcgcCorruptedRegisterException Error en la bbdd
     */

    protected void changeStateOpenSupplyUnit(Connection _conn, ChangeSupplyUnitRequestDOMImpl _rq, long _nUnidadSumin, Date datFechaRecalculo, ResourceBundle _errorBundle)
        throws 	SQLException, InvalidRequest, GcgcCorruptedRegisterException, Exception
    {

        String str_Observaciones     = null;

        _log.trace("INIT changeStateOpenSupplyUnit");

        CencmbUnidadSumin cencmbUnidadSumin = CencmbUnidadSumin.read(_conn,_nUnidadSumin);

        // Only a unit in state "ABI" is moved to "CUR". A missing unit or any other state is left
        // untouched, so later calls for the same unit in this request find it already changed.
        if ((cencmbUnidadSumin!=null) &&  (cencmbUnidadSumin.getCodEstado().equals("ABI")))
        {
            str_Observaciones = CenCmbError.getString(_errorBundle, "supplyObsRecordFirstDel");

            CenCmbStateChangeSupplyUnit _cmbStateChangeSupplyUnit =
                new CenCmbStateChangeSupplyUnit(_conn, cencmbUnidadSumin.getNUnidadSumin(),
                                                _rq.getLanguage().getLanguageCode(), _rq.getCountry().getCountryCode(),
                                                _rq.getUser().getId(),_rq.getUser().getName(), _rq.getProfile().getId(),
                                                _errorBundle, datFechaRecalculo, str_Observaciones,"");


            _cmbStateChangeSupplyUnit.setState_supplyUnit(_conn,"CUR","", "");
        }

        _log.trace("END changeStateOpenSupplyUnit");
    }


    /**
     * Crea una nomiznacion nueva para la nueva unidad de suministro y los particulares o cdma de la
     * nueva nominacion con cantidades relativamente proporcionales.
     *
     * @param      obj_Entrega       Entrega de origen
     * @param      lNewNUnidadSumin  Numero de la nueva unidad de suministro
     * @param      dbCantNewDel      Cantidad de la nueva entrega
     * @param      _conn             Conx a la BBDD
     * @param      lIdUser           Usuario
     * @param      _errorBundle      Errores
     * @exception  BusinessRuleException  Si se produce un error de negocio
     * @exception  SQLException    Si se produce error en la bbdd
     */

    private CencmbPeticionesComb createNewNomination(CencmbEntregas obj_Entrega,
                                                     long lNewNUnidadSumin, double dbCantNewDel,
                                                     Connection _conn,
                                                     long lIdUser,
                                                     ResourceBundle _errorBundle) throws BusinessRuleException, SQLException
    {

        _log.trace("INIT createNewNomination");
        CencmbPeticionesComb obj_NewPetComb = null;
        List lstPetCmbPer = null;
        CencmbPeticCombPer cmbPetCmbPer_old = null;
        CencmbPeticCombPer cmbPetCmbPer_new = null;

        Date today = new Date(new java.util.Date().getTime());
        double dbCantNomPrev = 0;
        double dbCoeff = 0;

        // Copy of the original nomination under a new id. The original row is left unchanged, with
        // its supply unit and total as they were.
        obj_NewPetComb = CencmbPeticionesComb.read(_conn,obj_Entrega.getNPeticionesComb()).copy();
        obj_NewPetComb.newId(_conn);
        // The request code of the new nomination is its own new id as text. For example, id 5012
        // gives "5012".
        obj_NewPetComb.setCodPeticion(obj_NewPetComb.getNPeticionesComb() + "");
        obj_NewPetComb.setNUnidadSumin(lNewNUnidadSumin);
        // The previous total must be read before it is overwritten on the next line, because the
        // split coefficient is derived from it.
        dbCantNomPrev = obj_NewPetComb.getCantidadTotal();
        obj_NewPetComb.setCantidadTotal(dbCantNewDel);

        obj_NewPetComb.setNUsuario(lIdUser);
        obj_NewPetComb.setFecHorActExtended(today);
        obj_NewPetComb.insert(_conn);

        //Coeficiente calculado de reparto entre nominacion anterior y deliver nueva con new US
        dbCoeff = (dbCantNewDel/dbCantNomPrev);

        //Recuperar la lista de cencmb_peticcomb_per ligados a esa nomination_per
        lstPetCmbPer = CencmbPeticCombPer.search(_conn,"N_PETICIONES_COMB =" + obj_Entrega.getNPeticionesComb(),"");

        Iterator iter = lstPetCmbPer.iterator();
        while (iter.hasNext() ) {
            cmbPetCmbPer_old = (CencmbPeticCombPer)iter.next();

            cmbPetCmbPer_new = cmbPetCmbPer_old.copy();
            cmbPetCmbPer_new.newId(_conn);
            cmbPetCmbPer_new.setNPeticionesComb(obj_NewPetComb.getNPeticionesComb());
            cmbPetCmbPer_new.setCantidad(cmbPetCmbPer_old.getCantidad()*dbCoeff);
            // Copied lines start at version 1 as new records, whatever version the source line
            // had.
            cmbPetCmbPer_new.setCodVersion(1L);
            cmbPetCmbPer_new.setNUsuario(lIdUser);
            cmbPetCmbPer_new.setFecHorActExtended(today);
            cmbPetCmbPer_new.insert(_conn);
        }


        CenCmbSaveHistoric.saveHistoric(_conn, obj_NewPetComb.getTipoSolicitud(),obj_NewPetComb.getCodEstado(),today,CenCmbError.getString(_errorBundle, "InfoHistoricNominationChange"), obj_NewPetComb.getNPeticionesComb(), obj_NewPetComb.getNUsuario());



        _log.trace("END createNewNomination");

        return obj_NewPetComb;


    }


    // ************************************************************************************************
    // PRIVATE DATA MEMBERS
    // ************************************************************************************************

    private Log _log = Log.getInstance();

    /**
     * Code given to the business exception that wraps non-SQL failures in execute.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;

}
