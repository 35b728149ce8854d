package com.cydenex.ocen.man.revisions_stops.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferUuoo;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferUuooContr;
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
 * Logica para Modificar la UuOo´s en ver oferta.
 */
public class CenManRPModifyUuooOffer
{

    private static final String _CANT_DELETE_UUOO = "CantDeleteWorkUnitsOffer";
    private static final int _ERROR_BUSSINES_CODE = -100;

    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
    private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

    private static final String _ID_OFERTA = "id_oferta";
    private static final String _ID_OFER_UUOO = "id_ofer_uuoo";
    private static final String _EQUAL = " = ";

    private static final String _INSERT = "insert";
    private static final String _DELETE = "delete";
    private static final String _TABLE_OFER_UUOO = "cenman_rp_ofer_uuoo";
    private static final String _TABLE_OFER_UUOO_CONTR = "cenman_rp_ofer_uuoo_contr";

    private static final int _INITIAL_HASH = 30;
    @Override
    public String toString()
    {
        return ObjectAnalyzer.toString( this, false, true  );
    }

    /**
     * Este metodo modifica o borra un registro dependiendo si tiene o no un
     * id_oferta_uuoo.
     *
     *
     * @param pCenmanRpOferta Es el bean del objeto CenmanRpOferta de oferta
     * @param modifyOffer CenManRpModifyOffer es el modelo del objeto
     * @param object ExecuteObject es el objeto de ejecucion
     * @param strClassName String es el nombre de la clase
     * @exception CenBusinessRuleException
     * @exception InvalidRequest
     * @exception GcgcCorruptedRegisterException
     * @return boolean, si hubo alguna operacion sobre la lista cenman_rp_ofer_uuoo
     */
    static boolean modifyUuOo( CenmanRpOferta pCenmanRpOferta,
                               ModifyOffer modifyOffer,
                               ExecuteObject object,
                               String strClassName ) throws CenBusinessRuleException,InvalidRequest, GcgcCorruptedRegisterException
    {
        long LOIDOFFER = pCenmanRpOferta.getIdOferta();
        ModifyOffer.Uuoos uuoos = new ModifyOffer.Uuoos();
        ModifyOffer.Uuoos.Uuoo uuoo = new ModifyOffer.Uuoos.Uuoo();
        ModifyOffer.Global global = new ModifyOffer.Global();
        global = modifyOffer.getGlobal();
        Long loLastIdOffer = global.getIdOferta();
        Hashtable listOfRegSended = new Hashtable( _INITIAL_HASH );

        uuoos = modifyOffer.getUuoos();
        CenmanRpOferUuoo pCenmanRpOferUuoo = new CenmanRpOferUuoo();

        int NELEMENTSIZE = uuoos.getUuooCount();

        boolean boThereIsUpdate = false;
        boolean boThereIsInsert = false;

        Long  loIdOferUuoo = null;

        try {

            for( int i = 0; i < NELEMENTSIZE; i++ ){

                pCenmanRpOferUuoo =  new CenmanRpOferUuoo();

                uuoo = uuoos.getUuoo( i );

                boolean boItemInsert = operationsRpOferUuoo( object,
                                                        uuoo,
                                                        strClassName,
                                                        LOIDOFFER,
                                                        pCenmanRpOferUuoo );

                boThereIsInsert = boThereIsInsert || boItemInsert;

                if( boItemInsert )
                    loIdOferUuoo = new Long( pCenmanRpOferUuoo.getIdOferUuoo() );
                else
                    loIdOferUuoo = uuoo.getIdOferUuoo();

                listOfRegSended.put( loIdOferUuoo, loIdOferUuoo);

            }
        }
        catch(  SQLException  e ){
            String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            String MESSAGE = String_helper.format( object.getBundleValue( _CANT_MAKE_ACTION_IN_TABLE ),
                                                _INSERT,
                                                _TABLE_OFER_UUOO );
            throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                     _ERROR_BUSSINES_CODE,
                                                                     KEY,
                                                                     MESSAGE);
        }

        boolean BOTHEREISDELETE = deleteRegNotSended( listOfRegSended,
                                                      loLastIdOffer,
                                                      object );
        if( BOTHEREISDELETE || boThereIsInsert )
            boThereIsUpdate = true;

        return boThereIsUpdate;
        }

    /**
    * Este metodo realiza las operaciones de insert y update de la tabla
    * cenman_rp_ofer_uuoo
    *
    * @param object es el objeto de ejecucion
    * @param uuoo es el modelo del objeto al cual se le realiza la operacion
    * @param strClassName el el nombre de la clase que ejecuta este metodo
    * @param loIdOffer es el identificador de la oferta
    * @param pCenmanRpOferUuoo es el bean del objeto
    * @exception CenBusinessRuleException es el error de negocio
    * @exception SQLException
    * @return boolean, true si se inserto el registro
    */
    private static boolean operationsRpOferUuoo( ExecuteObject object,
                                                ModifyOffer.Uuoos.Uuoo uuoo,
                                                String strClassName,
                                                long loIdOffer,
                                                CenmanRpOferUuoo pCenmanRpOferUuoo
                                                ) throws InvalidRequest,
                                                         CenBusinessRuleException,
                                                         SQLException,
                                                         GcgcCorruptedRegisterException {
        String strUserId = "" + object.getRequest().getUser().getId();
        Connection conn = object.getConnection();
        String strCodUnidadObra = null;
        Long  loIdOferUuoo = null;

        loIdOferUuoo = uuoo.getIdOferUuoo();
        strCodUnidadObra = uuoo.getCodUnidadObra();

        boolean boThereIsInsert = false;
        boolean boInsert = false;

        if( loIdOferUuoo.longValue() == 0 )
        {

            pCenmanRpOferUuoo.setCodUnidadObra( strCodUnidadObra );

            pCenmanRpOferUuoo.newId( conn );

            boThereIsInsert = true;
            boInsert = true;

        }
        else
        {
            pCenmanRpOferUuoo = CenmanRpOferUuoo.read( conn, loIdOferUuoo );
            boInsert = false;
        }

        pCenmanRpOferUuoo.setIdOferta( loIdOffer );
        pCenmanRpOferUuoo.setCreateDate( new Date( new java.util.Date().getTime() ));
        pCenmanRpOferUuoo.setUpdateDate( new Date( new java.util.Date().getTime() ));
        pCenmanRpOferUuoo.setUpdateUser( strUserId );
        pCenmanRpOferUuoo.setUpdateProgram( strClassName );

        if( boInsert )
        {
            pCenmanRpOferUuoo.insert( conn );
        }
        else
        {
            pCenmanRpOferUuoo.update( conn );
        }

        return boThereIsInsert;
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
    private static boolean deleteRegNotSended( Hashtable listOfRegSended,
                                               long loId,
                                               ExecuteObject object) throws CenBusinessRuleException{
        CenmanRpOferUuoo pCenmanRpOferUuoo = null;
        List list_ListOfReg = null;
        long loIdOferUuoo = 0;
        Iterator iterator = null;
        boolean boThereIsDelete = false;

        try{
            Connection conn = object.getConnection();
            list_ListOfReg = CenmanRpOferUuoo.search(
                             conn,_ID_OFERTA +_EQUAL+loId,null);

            iterator = list_ListOfReg.iterator();

            while( iterator.hasNext() ){

                pCenmanRpOferUuoo = ( CenmanRpOferUuoo )iterator.next();

                loIdOferUuoo = pCenmanRpOferUuoo.getIdOferUuoo();

                if( !listOfRegSended.contains( new Long( loIdOferUuoo )) )
                {
                    deleteOferUuooContr( object,
                                         loIdOferUuoo );

                    // Finalmente se borra el registro
                    pCenmanRpOferUuoo.delete( conn );
                    boThereIsDelete = true;
                    }

                }//end while
            }

        catch(  SQLException  e ){
            String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            String MESSAGE = String_helper.format( object.getBundleValue( _CANT_MAKE_ACTION_IN_TABLE ),
                                                _DELETE,
                                                _TABLE_OFER_UUOO );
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
    * Metodo que se encarga de borrar De cenman_rp_ofer_uuoo_contr
    *
    *
    * @param object es el objeto de ejecucion
    * @param loIdOferUuoo Es el id del registro maestro
    * @exception CenBusinessRuleException
    *
    */
    private static void deleteOferUuooContr( ExecuteObject object,
                                             long loIdOferUuoo  ) throws CenBusinessRuleException, GcgcCorruptedRegisterException{
        try{
            //Inicializa Variables
            Connection conn = object.getConnection();
            Vector vecElements = CenmanRpOferUuooContr.search( conn,_ID_OFER_UUOO +_EQUAL+loIdOferUuoo,null );
            CenmanRpOferUuooContr pCenmanRpOferUuooContr = null;
            int NELEMENTSIZE = vecElements.size();

            //Ciclo el cual permite borrar uno por uno del cenman_rp_ofer_uuoo_contr
            for( int i = 0; i < NELEMENTSIZE; i++ ){

                pCenmanRpOferUuooContr = new CenmanRpOferUuooContr();
                pCenmanRpOferUuooContr = ( CenmanRpOferUuooContr )vecElements.elementAt( i );

                //Borra Contratista
                pCenmanRpOferUuooContr.delete( conn );
                }//end for

            }

        catch( SQLException e ){
            String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            String MESSAGE = String_helper.format( object.getBundleValue( _CANT_MAKE_ACTION_IN_TABLE ),
                                                _INSERT,
                                                _TABLE_OFER_UUOO_CONTR );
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
    * @param loId long, es el id del registro de cenman_rp_ofer_uuoo
    * @exception CenBusinessRuleException es cuando ocurre un error en la aplicacion
    */
    private static void verifyDelete( ExecuteObject object,
                                      long loId ) throws CenBusinessRuleException, SQLException {
        //Inicializa Connection
        Connection conn = object.getConnection();
        String WHERE = "ID_OFER_UUOO =" + loId;

    //Cuenta lo que hay en la tabla de cenman_rp_ofer_uuoo_contr por id_ofer_uuoo
        long loNumberFields = CenmanRpOferUuooContr.countByCriteria( conn, WHERE );

        if( loNumberFields > 0  )
            throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE,
                        object.getBundleValue( _CANT_DELETE_UUOO ),
                        object.getBundleValue( _CANT_DELETE_UUOO ) );

        return;
    }
}
