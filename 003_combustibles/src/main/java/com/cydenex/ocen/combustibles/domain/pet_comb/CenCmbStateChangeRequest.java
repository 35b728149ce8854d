package com.cydenex.ocen.combustibles.domain.pet_comb;

import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticCombPer;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesComb;
import com.cydenex.ocen.combustibles.servlets.common.ChangeStateElementResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * <p>Clase para el cambio de estado de una peticion</p>
 */
public class CenCmbStateChangeRequest 
{
    Log log=Log.getInstance();
    private long _att_request;
    private long _att_nUser;
    private String _att_language;
    private String _att_country;
    private Connection _conn;
    private ResourceBundle _errorBundle;

    /**
     * Language and country are not set here and stay null until their setters are called.
     */
    public CenCmbStateChangeRequest(Connection _conn,long _l_request,long _nUser,ResourceBundle _errorBundle) 
    {
        set_att_request(_l_request);
        set_att_nUser(_nUser);
        set_att_errorBundle(_errorBundle);
        this._conn=_conn;
    }

    /**Actualiza una entidad, con el estado <b>CER</b>, la fecha de cambio de que se nos pasa como parametro y registra un historico con los datos necesarios.
     * 
     * @param _comentario Texto que se guardara en el historico.
     * @param _fecha Fecha que se guardara como fecha de cambio del estado.
     * @return ChangeStateElementResultDOMImpl Object
     * @throws BusinessRuleException
     * @throws Exception
     */
    public ChangeStateElementResultDOMImpl close_request(String _comentario,java.util.Date _fecha)throws BusinessRuleException, Exception
    {
        ChangeStateElementResultDOMImpl   rs=new ChangeStateElementResultDOMImpl();
        
        // This overload stores an empty reason in the historic.
        rs=close_request(_comentario, "", _fecha);
       
        return(rs);
    }

    /**Actualiza una entidad, con el estado <b>CER</b>, la fecha de cambio de que se nos pasa como parametro y registra un historico con los datos necesarios.
     * 
     * @param _comentario Texto que se guardara en el historico.
     * @param _motivo Motivo que se guardara en el historico.
     * @param _fecha Fecha que se guardara como fecha de cambio del estado.
     * @return ChangeStateElementResultDOMImpl Object
     * @throws BusinessRuleException
     * @throws Exception
     */
    public ChangeStateElementResultDOMImpl close_request(String _comentario,String _motivo,java.util.Date _fecha)throws BusinessRuleException, Exception
    {   CencmbPeticionesComb                _cmbPeticionesComb=null;
        CencmbPeticCombPer                  _cmbPeticCombPer=null;
        Vector                              Vec_deliveries=new Vector();
        Vector                              Vec_DeliveryTurns=new Vector();
        
        Vector                              Vec_DeliveryTimes=new Vector();
        Vector                              Vec_Delivery=new Vector();
        Vector                              Vec_request=new Vector();
        boolean                             lb_result=false;
        java.sql.Date                       d_maxFecRecalculo=null;
        ChangeStateElementResultDOMImpl     rs=new ChangeStateElementResultDOMImpl();
        
        
        this.log.trace("INIT close_request");
        
        try 
        {
            // The outer quotes are missing on purpose, because the where builder wraps this value
            // in ('...'). The resulting clause is COD_ESTADO IN ('REC', 'LEV', 'VIR', 'CON',
            // 'NCL', 'TRA', 'NOR', 'AUT'), which covers eight states.
            String Str_state="REC', 'LEV', 'VIR', 'CON', 'NCL', 'TRA', 'NOR', 'AUT";
            
            // The latest recalculation date is read before the request changes state. It is only
            // used when the caller passes no date.
            d_maxFecRecalculo=getMaxDeliveryRecalcDate( Str_state ,get_att_request() );
       
            _cmbPeticionesComb=get_request();
            _cmbPeticionesComb.setCodEstado("CER");
            _cmbPeticionesComb.setNUsuario(get_att_nUser());
            // The change date is chosen in this order: the caller's date, then the latest
            // recalculation date of matching deliveries, then the current time.
            if(_fecha==null)
            {
                if(d_maxFecRecalculo==null)
                {
                    _fecha= get_actualTime();
                }
                else
                {
                    _fecha=d_maxFecRecalculo;
                }
            }
            
            // The same _fecha is stored as the request's change date and in the historic, so both
            // records carry the same value.
            _cmbPeticionesComb.setFecHorActExtended((java.sql.Date)new java.sql.Date(_fecha.getTime()) );
            lb_result=_cmbPeticionesComb.update(_conn);
            // The request row is updated before the historic is written. A false result stops the
            // close with error code 1.
            if(!lb_result)throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(),"errUpdating","petitionErr"),1);
            String  Str_where=new String("N_PETICIONES_COMB="+_cmbPeticionesComb.getNPeticionesComb());
            String  Str_sort=new String("");
            Vec_request=CencmbPeticCombPer.search(_conn,Str_where,Str_sort);
            // Only the first row's version is used. If the request has no row here, elementAt(0)
            // throws ArrayIndexOutOfBoundsException.
            _cmbPeticCombPer=(CencmbPeticCombPer)Vec_request.elementAt(0);
            String Str_entityType;
            // NOM and PRO are kept as the entity type. Any other request type, including null, is
            // saved as PCO.
            if("NOM".equals(_cmbPeticionesComb.getTipoSolicitud())) 
            {
                Str_entityType="NOM";
            }
            else  if("PRO".equals(_cmbPeticionesComb.getTipoSolicitud())) 
            {
                Str_entityType="PRO";
            }
            else
            {
                Str_entityType="PCO";
            }
        
            lb_result=CenCmbSaveHistoric.saveHistoricWithVersion(_conn,Str_entityType,
            "CER",new java.sql.Date(_fecha.getTime()),_comentario,_motivo,
            get_att_request(),get_att_nUser(),_cmbPeticCombPer.getCodVersion());
            if(!lb_result) throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(),"errUpdating","histErr"),1);
        } 
        catch(Exception e)
        {
            throw e;
        }
            
        // The request is read again after the update, so the returned optimist lock and change
        // date come from the stored row and not from the object that was just modified.
        _cmbPeticionesComb=CencmbPeticionesComb.read(_conn,get_att_request());
        rs.setOptimistLock(_cmbPeticionesComb.getOptimistLock());
       
        rs.setFecCambio(_cmbPeticionesComb.getFecCambioEstado());
        rs.setCodElement(_cmbPeticionesComb.getCodPeticion());
       
        return(rs);
    }


    public java.sql.Date get_actualTime()
    {
        java.sql.Date date= new java.sql.Date(new java.util.Date().getTime());
        return date;
    }

    public String get_att_country()
    {
        return _att_country;
    }

    public ResourceBundle get_att_errorBundle() 
    {
        return _errorBundle;
    }

    public String get_att_language()
    {
        return _att_language;
    }

    public long get_att_request()
    {
        return _att_request;
    }

    public long get_att_nUser()
    {
        return _att_nUser;
    }

    /**Método que pasados unos parametros de busqueda nos devuelve todas las entregas que los cumpla para la peticion cmb indicada.
     * 
     * @param _Str_State Estado en el que deben de encontrarse las entregas. Se puede introducir mas de uno poniendo despues de un valor una comilla simple (') y una coma (,) y otra vez la comilla simple.
     * Ejemplo: CLS\',\'CAN\',\'CER
     * @param _request El codigo de peticion
     * @return Vector con todos los objetos CencmbEntregas.
     * @throws SQLException
     * @throws Exception
     */
    public Vector get_delivery(String _Str_State, long _request)throws SQLException, Exception
    {   String      _Str_Where;
        Vector _vector;
        // Only deliveries with no FEC_REGUL are considered. A null state list leaves out the state
        // filter.
        _Str_Where=" N_PETICIONES_COMB = "+_request+" AND FEC_REGUL IS NULL ";
       
        if( _Str_State!=null)
        {
            // The states go between the quotes as given, so several values must be joined with ',
            // ' and have no quotes at either end.
            _Str_Where=_Str_Where+" AND COD_ESTADO IN ('"+_Str_State+"')";
        }
        
        _vector=CencmbEntregas.search(_conn,_Str_Where, "");
        return(_vector);
    }

    /**<p>Obtiene la fecha maxima de recalculo de todas las entregas
     * que cumplan los criterios de busqueda. Normalmente, se suele
     * utilizar para devolver la fecha en la que se hizo el ultimo
     * recalculo de la peticion requerida.</p>
     * 
     * @param _Str_State Estado en el que deben de encontrarse las entregas. Se puede introducir mas de uno poniendo despues de un valor una comilla simple (') y una coma (,) y otra vez la comilla simple. Ej: CLS\',\'CAN\',\'CER</p>
     * @param _request El codigo de peticion</p>
     * @return Fecha con valor maxima recalculo.
     */
    public java.sql.Date getMaxDeliveryRecalcDate(String _Str_State, long _request)throws SQLException, Exception
    {   String      _Str_Where;
        _Str_Where=" N_PETICIONES_COMB = "+_request+" AND FEC_REGUL IS NULL ";
       
        if( _Str_State!=null)
        {
            _Str_Where=_Str_Where+" AND COD_ESTADO IN ('"+_Str_State+"')";
        }
        // close_request treats a null result here as meaning there is no recalculation date.
        return (java.sql.Date) CencmbEntregas.maxByCriteria(_conn,_Str_Where,"FECHA_RECALCULO");
        
    }


    public CencmbPeticionesComb get_request()throws BusinessRuleException,Exception 
    {   CencmbPeticionesComb   _cmbRequest=CencmbPeticionesComb.read(_conn,get_att_request());
        // A missing request is reported as BusinessRuleException with code 1, so callers never get
        // null.
        if(_cmbRequest==null)   throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(),"errNotFound","petitionErr"),1);
        return(_cmbRequest);    
    }

    public void set_att_country(String value)
    {
        _att_country = value;
    }

    public void set_att_errorBundle(ResourceBundle value) 
    {
        _errorBundle = value;
    }

    public void set_att_language(String value)
    {
        _att_language = value;
    }

    public void set_att_request(long value)
    {
        this._att_request = value;
    }

    public void set_att_nUser(long value)
    {
        this._att_nUser = value;
    }
}
