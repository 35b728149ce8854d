package com.cydenex.ocen.man.revisions_stops.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferCuadro;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferCuadroContr;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferta;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRpModifyOfferRequest.ModifyOffer;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Logica para Modificar la Ofertas en ver oferta.
 */
public class CenManRPModifyPriceScheduleOffer
{

    private static final String _CANT_DELETE_PRICE_SCHE = "CantDeletePriceScheduleOffer";
    private static final int _ERROR_BUSSINES_CODE = -100;

    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
    private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
    private static final String _CAT_HOUR_TYPE_OFFER_ID = "CategHourIdExists";
    private static final String _ID_OFERTA = "id_oferta";
    private static final String _ID_OFER_CUADRO = "id_ofer_cuadro";
    private static final String _EQUAL = " = ";
    private static final String _TIPO_HORA = "tipo_hora";
    private static final String _COD_CATEGORIA = "cod_categoria";
    private static final String _AND = " AND ";
    private static final String _COMA = "'";
    private static final String _DISTINCT = "<>";
    private static final String _INSERT = "insert";
    private static final String _DELETE = "delete";
    private static final String _TABLE_OFER_CUADRO = "cenman_rp_ofer_cuadro";
    private static final String _TABLE_OFER_CUADRO_CONTR = "cenman_rp_ofer_cuadro_contr";

    private static final int _INITIAL_HASH = 30;
    @Override
    public String toString()
    {
        return ObjectAnalyzer.toString( this, false, true  );
    }

    /**
    * Este metodo borra los cuadros de precios existentes de la oferta y
    * vuelve a insertar los que fueron enviados.
    *
    *
    * @param strClassName java.lang.String
    * @param pCenmanRpOferta bean del objeto general con el cual se inserta y
    * modifican las ofertas
    * @param modifyOffer es el modelo del metodo
    * @param object es el objeto de ejecucion
    * @return boolean, si hubo alguna operacion sobre la tabla cenman_rp_ofer_cuadro
    */
    static boolean modifyPriceSchedule(CenmanRpOferta pCenmanRpOferta,
            ModifyOffer modifyOffer,
            ExecuteObject object,
            String strClassName) throws CenBusinessRuleException,InvalidRequest, GcgcCorruptedRegisterException
    {
        long IDOFFER = pCenmanRpOferta.getIdOferta();
        ModifyOffer.OferCuadros oferCuadros = new ModifyOffer.OferCuadros();
        ModifyOffer.OferCuadros.Cuadro cuadro = new ModifyOffer.OferCuadros.Cuadro();
        ModifyOffer.Global global = new ModifyOffer.Global();
        global = modifyOffer.getGlobal();
        Long loLastIdOffer = global.getIdOferta();
        oferCuadros = modifyOffer.getOferCuadros();
        Hashtable listOfRegSended = new Hashtable( _INITIAL_HASH );
        int ELEMENTSIZE = oferCuadros.getCuadroCount();
        boolean boThereIsInsert = false;
        boolean boThereIsUpdate = false;
        Long loIdOferCuadro = null;
        CenmanRpOferCuadro pCenmanRpOferCuadro = new CenmanRpOferCuadro();

        boolean THEREISDELETE = deleteRegNotSended( listOfRegSended,
                                                    loLastIdOffer,
                                                    object);

        try {

            for( int i = 0; i < ELEMENTSIZE; i++ ){

                pCenmanRpOferCuadro =  new CenmanRpOferCuadro();

                cuadro = oferCuadros.getCuadro( i );

    //Realiza las operaciones de borrado e insercion hay que filtrar Modelo- Base de Datos
                boolean boItemInsert = operationsRpOferCuadro( object,
                                                          cuadro,
                                                          strClassName,
                                                          IDOFFER,
                                                          pCenmanRpOferCuadro);

                boThereIsInsert = boThereIsInsert || boItemInsert;

                if( boItemInsert ){
                    loIdOferCuadro = new Long( pCenmanRpOferCuadro.getIdOferCuadro() );
                    }
                else
                    loIdOferCuadro = cuadro.getIdOferCuadro();

                listOfRegSended.put( loIdOferCuadro, loIdOferCuadro );

            }
        }
        catch( SQLException e ){
            String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            String MESSAGE = String_helper.format( object.getBundleValue( _CANT_MAKE_ACTION_IN_TABLE ),
                                                _INSERT,
                                                _TABLE_OFER_CUADRO );
            throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                     _ERROR_BUSSINES_CODE,
                                                                     KEY,
                                                                     MESSAGE);
            }

        if( THEREISDELETE || boThereIsInsert )
            boThereIsUpdate = true;

        return boThereIsUpdate;
        }


    /**
     * Este metodo inserta un registro nuevo en la tabla
     * cenman_rp_ofer_cuadro
     *
     * @param object es el objeto de ejecucion
     * @param cuadro es el modelo del cuadro de precios
     * @param strClassName String
     * @param loIdOffer es el identificador de la oferta
     * @param pCenmanRpOferCuadro es el bean del objeto
     * @return boolean, true si se inserto el registro
     * @exception CenBusinessRuleException
     * @exception SQLException
     * @exception GcgcCorruptedRegisterException
     */
    private static boolean operationsRpOferCuadro(
            ExecuteObject object,
            ModifyOffer.OferCuadros.Cuadro cuadro,
            String strClassName,
            long loIdOffer,
            CenmanRpOferCuadro pCenmanRpOferCuadro
            ) throws InvalidRequest,
                     CenBusinessRuleException,
                     SQLException,
                     GcgcCorruptedRegisterException {
        String strUserId = "" + object.getRequest().getUser().getId();
        Connection conn = object.getConnection();
        boolean boInsert = false;
        String strCodCategoria = null;
        String strTipoHora = null;
        Long  loIdOferCuadro = null;
        boolean boThereIsInsert = false;

        loIdOferCuadro = cuadro.getIdOferCuadro();
        strCodCategoria = cuadro.getCodCategoria();
        strTipoHora = cuadro.getTipoHora();
        pCenmanRpOferCuadro.setCodCategoria( strCodCategoria);
        pCenmanRpOferCuadro.setTipoHora( strTipoHora );

        pCenmanRpOferCuadro.newId( conn );

        boThereIsInsert = true;
        boInsert = true;

        pCenmanRpOferCuadro.setIdOferta( loIdOffer );
        pCenmanRpOferCuadro.setCreateDate( new Date( new java.util.Date().getTime() ));
        pCenmanRpOferCuadro.setUpdateDate( new Date( new java.util.Date().getTime() ));
        pCenmanRpOferCuadro.setUpdateUser( strUserId );
        pCenmanRpOferCuadro.setUpdateProgram( strClassName );

        if( boInsert )
            pCenmanRpOferCuadro.insert( conn );
        else
            pCenmanRpOferCuadro.update( conn );

        return boThereIsInsert;
        }

    /**
     * Este metodo verifica los indices de la tabla cenman_rp_ofer_cuadro
     *
     *
     * @param object El objeto de ejecucion
     * @param pCenmanRpOferCuadro El bean del cenman_rp_ofer_cuadro
     * @param boInsert Si viene una insercion
     * @exception CenBusinessRuleException
     * @return boolean, el valor es falso si la categoria de hora en la oferta de
     * cuadros ya existe.
     */
    private static boolean verifyIndexCenmanRpOferCuadro(
            ExecuteObject object,
            CenmanRpOferCuadro pCenmanRpOferCuadro,
            boolean boInsert) throws CenBusinessRuleException, SQLException  {
        //Inicializa Connection
        Connection conn = object.getConnection();
        // Las comillas simples se duplican para que los valores no alteren la consulta
        String WHERE_TEMPORAL = _ID_OFERTA + _EQUAL + pCenmanRpOferCuadro.getIdOferta() + _AND +
                                _COD_CATEGORIA + _EQUAL + _COMA + String.valueOf( pCenmanRpOferCuadro.getCodCategoria() ).replace( "'", "''" ) +_COMA + _AND +
                                _TIPO_HORA + _EQUAL + _COMA + String.valueOf( pCenmanRpOferCuadro.getTipoHora() ).replace( "'", "''" ) + _COMA;

        String WHERE = null;

        if( boInsert )
            WHERE = WHERE_TEMPORAL;
        else
            WHERE = _ID_OFER_CUADRO + _DISTINCT + pCenmanRpOferCuadro.getIdOferCuadro() + _AND + WHERE_TEMPORAL;

        long loElements = CenmanRpOferCuadro.countByCriteria( conn,WHERE );

        if( loElements > 0 )
            return false;
        else
            return true;
        }


    /**
    * Borra los registros que no fueron enviados o dado de baja en la BD.
    *
    *
    * @param listOfRegSended java.util.Hashtable, esta es la tabla hash de los
    * registros que se enviaron.
    * @param loId long, es el id de la oferta
    * @param object es el objeto de ejecucion
    * @return boolean
    * @exception CenBusinessRuleException
    */
    private static boolean deleteRegNotSended(Hashtable listOfRegSended,
                                              long loId,
                                              ExecuteObject object) throws CenBusinessRuleException{
        CenmanRpOferCuadro pCenmanRpOferCuadro = null;
        List list_ListOfReg = null;
        long loIdOferCuadro = 0;
        Iterator iterator = null;
        boolean boThereIsDelete = false;

        try{
            Connection conn = object.getConnection();
            list_ListOfReg = CenmanRpOferCuadro.search( conn,_ID_OFERTA +_EQUAL+loId,null);

            iterator = list_ListOfReg.iterator();

            while( iterator.hasNext() ){

                pCenmanRpOferCuadro = ( CenmanRpOferCuadro )iterator.next();

                loIdOferCuadro = pCenmanRpOferCuadro.getIdOferCuadro();

                if( !listOfRegSended.contains( new Long( loIdOferCuadro )) )
                {

                    deleteOferSchedContr( object,
                                          loIdOferCuadro );

                    // Finalmente se borra el registro
                    pCenmanRpOferCuadro.delete( conn );
                    boThereIsDelete = true;
                    }

                }//end while
            }

        catch(  SQLException  e ){
            String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            String MESSAGE = String_helper.format( object.getBundleValue( _CANT_MAKE_ACTION_IN_TABLE ),
                                                _DELETE,
                                                _TABLE_OFER_CUADRO );
            throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                     _ERROR_BUSSINES_CODE,
                                                                     KEY,
                                                                     MESSAGE);
        }

        catch( GcgcCorruptedRegisterException e ){
            String KEY = _CORRUPTED_REGISTER;
            String MESSAGE = object.getBundleValue( _CORRUPTED_REGISTER );
            throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                     _ERROR_BUSSINES_CODE,
                                                                     KEY,
                                                                     MESSAGE);
        }
        return boThereIsDelete;
        }

    /**
    * Metodo que se encarga de borrar De cenman_rp_ofer_cuadro_contr
    *
    *
    * @param object es el objeto de ejecucion
    * @param loIdOferCuadro Es el id del registro maestro
    * @exception CenBusinessRuleException
    *
    */
    private static void deleteOferSchedContr( ExecuteObject object,
                                             long loIdOferCuadro  ) throws CenBusinessRuleException, GcgcCorruptedRegisterException{
        try{
            //Inicializa Variables
            Connection conn = object.getConnection();
            Vector vecElements = CenmanRpOferCuadroContr.search( conn,_ID_OFER_CUADRO +_EQUAL+loIdOferCuadro,null );
            CenmanRpOferCuadroContr pCenmanRpOferCuadroContr = null;
            int NELEMENTSIZE = vecElements.size();

            //Ciclo el cual permite borrar uno por uno del cenman_rp_ofer_cuadro_contr
            for( int i = 0; i < NELEMENTSIZE; i++ ){

                pCenmanRpOferCuadroContr = new CenmanRpOferCuadroContr();
                pCenmanRpOferCuadroContr =( CenmanRpOferCuadroContr )vecElements.elementAt( i );

                //Borra el registro del contratista
                pCenmanRpOferCuadroContr.delete( conn );
                }//end for

            }

        catch( SQLException e ){
            String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            String MESSAGE = String_helper.format( object.getBundleValue( _CANT_MAKE_ACTION_IN_TABLE ),
                                                _INSERT,
                                                _TABLE_OFER_CUADRO_CONTR );
            throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                     _ERROR_BUSSINES_CODE,
                                                                     KEY,
                                                                     MESSAGE);
            }
        return;
        }

    /**
    * Las reglas para borrar se cumplan
    *
    *
    * @param object es el objeto el cual sufre la ejecucion de este metodo
    * @param loId long, es el id del registro de cenman_rp_ofer_cuadro
    * @exception CenBusinessRuleException es cuando ocurre un error en la aplicacion
    */
    private static void verifyDelete( ExecuteObject object,
                                     long loId ) throws CenBusinessRuleException, SQLException {
        //Inicializa Connection
        Connection conn = object.getConnection();
        String WHERE = "ID_OFER_CUADRO =" + loId;

    //Cuenta lo que hay en la tabla de cenman_rp_ofer_cuadro_contr por Id_ofer_cuadro
        long loNumberFields = CenmanRpOferCuadroContr.countByCriteria( conn, WHERE );

        if( loNumberFields > 0  )
            throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE,
                        object.getBundleValue( _CANT_DELETE_PRICE_SCHE ),
                        object.getBundleValue( _CANT_DELETE_PRICE_SCHE ) );

        return;
    }
}
