package com.cydenex.ocen.combustibles.domain.existences;

import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistRegulAlmIntDet;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistRegulAlmacenInt;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbMermTranRechVirt;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.existences.DelRegulExisInAlmIntResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.existences.ICenCmbUpdateExistencesExtendedRequest;
import com.cydenex.ocen.combustibles.servlets.existences.IDelRegulExisInAlmIntRequest;
import com.cydenex.ocen.combustibles.servlets.existences.IDelRegulExisInAlmIntResult;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/** Implementación del servicio CenCmbDeleteRegulExistInAlmInt
  *
  */
public class CenCmbDeleteRegulExistInAlmInt extends CenCmbStandardService
{
    /**
     * Index substituted into the invalid-format bundle message built at the start of
     * executeBusinessImpl.
     */
    private static final int _INPUT = 0;
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    private static final String _ERROR_DB = "ErrorDatabase";
    private static final String _ERR_NOTFOUNT = "errRegisterNotFound";
    private static final String _ERR_ANNUL_REGUL = "errAnnulRegulUsEstCFI";
	/**
	 * Starting capacity for the where-clause buffers below; StringBuffer grows past it when a list
	 * of ids is longer.
	 */
	public static final int     _INIT_SIZE   = 100;

    /** Imprime el estado del objeto.
      * Este método se apoya en el objeto de ayuda (helper) ObjectAnalyzer.
      * @return una cadena representando el estado del objeto.
      */
    public String toString() {
        return ObjectAnalyzer.toString(this,false,true);
    }
    /** Este método, que debe ser reimplementado por todos aquellos
      * objetos que implementen servicios, devuelve el <CODE>Result</CODE>
      * que se le pasa en el getBusinessObject() de <CODE>ExecuteObject</CODE>.
      * Este objeto puede ser <B>null</B>, en cuyo caso, se asigna al objeto
      * en el que se encuentre la respuesta un <B>null</B> por defecto.
      * @param executeObject objeto de ejecución de servicio.
      * @return un <CODE>Result</CODE> o <B>null</B>.
      * @exception CenBusinessRuleException excepción de regla de negocio.
      */
    protected Result getResult(ExecuteObject executeObject)
        throws CenBusinessRuleException
    {
        // The cast expects executeBusinessImpl to have stored an IDelRegulExisInAlmIntResult; a
        // different non-null type would raise ClassCastException here.
        IDelRegulExisInAlmIntResult rs = (IDelRegulExisInAlmIntResult )executeObject.getBusinessObject();
        return rs;
    } // protected Result getResult(ExecuteObject executeObject) throws CenBusinessRuleException

    /** Se encarga de llamar a executeBusinessImpl para la ejecución
      * de la regla de negocio y captura la CenBusinessRuleException que
      * devuelva.
      *
      * En caso de que se produzca se imprime su traza y se relanza.
      * @param eo objeto de ejecución de servicio.
      * @exception CenBusinessRuleException si se produce.
      */
    protected void executeBusiness(ExecuteObject eo)
        throws CenBusinessRuleException
    {
        try
        {
            executeBusinessImpl( eo );
        }
        catch ( CenBusinessRuleException ex )
        {
            // The trace is printed and the same exception is rethrown unchanged, so callers still
            // receive its code and key.
            ex.printStackTrace();
            throw ex;
        }

    } // protected void executeBusiness(ExecuteObject eo) throws CenBusinessRuleException

    /** Se encarga de la ejecución de la regla de negocio.
      * La información de entrada y salida es un documento XML con el
      * formato de entrada especificado y el formato de salida implementación
      * DOM de la interfaz <CODE>Result</CODE>.
      * @param executeObject objeto de ejecución para el servicio.
      * @exception CenBusinessRuleException cualquier error de negocio.
      */
    private static void executeBusinessImpl(ExecuteObject executeObject)
        throws CenBusinessRuleException
    {
        // Built before the try so both the InvalidResult and InvalidRequest branches share one
        // message, with _INPUT filling its placeholder.
        String MESSAGE = String_helper.format( executeObject.getBundleValue(_INVALID_XML_FORMAT),
                                               new Integer(_INPUT) );

        try
        {
            // Obtenemos los datos de entrada y preparamos la salida
            IDelRegulExisInAlmIntRequest.Data rq =
            ((IDelRegulExisInAlmIntRequest )executeObject.getRequest()).getData();

            IDelRegulExisInAlmIntResult rs = new DelRegulExisInAlmIntResultDOMImpl();
            IDelRegulExisInAlmIntResult.Data rsData = new IDelRegulExisInAlmIntResult.Data();

            CencmbExistRegulAlmacenInt register = CencmbExistRegulAlmacenInt.read( executeObject.getConnection() ,
                                                                                   rq.getNExistRegulAlmacenInt() );
            // A missing header stops the service with errRegisterNotFound before any detail is
            // read, checked, sent or deleted.
            if ( register == null )
            {
                throw new CenBusinessRuleException( -100,
                    _ERR_NOTFOUNT,
                    executeObject.getBundleValue( _ERR_NOTFOUNT));
            }
            // Recuperamos la lista de detalles...
            List vList = getDetailRegisterList( executeObject, register );
            // Comprobamos que las unidades de suministro estén en un estado
            // válido para poder borrar una regularización de este tipo a través
            // de este servicio...
            checkStateSupplyUnit( executeObject, vList );
            // Para todas las unidades de suministro, mandar a insertar datos económicos a SAP (inserta restando el importe de la regularización original)...
            CenCmbManagementRegulExistInAlmInt.sendEconomicDataToSAP( executeObject, register.getNExistRegulAlmacenInt(),  
                                                                      ( register.getValExistAnt() - register.getValExistFin() ), 
                                                                      new Date( register.getFecAplicacion().getTime() ) );
            // En caso de que todo sea correcto se borra primero el detalle
            // y a continuación el registro principal
            register.setOptimistLock( rq.getOptimistLock() );
            // Borramos los detalles...
            deleteDetail( executeObject, vList, register );
            // Borramos el principal..
            register.delete( executeObject.getConnection() );
            // Asignamos el ID modificado por si es NULL por ser obligatorio
            rsData.setNExistRegulAlmacenInt( new Long( register.getNExistRegulAlmacenInt() ) );
            // Añadimos todo a la salida y completamos el objeto
            rs.setData( rsData );
            executeObject.setBusinessObject( rs );
            // Si todo ha ido bien hacemos el commit y dejamos intacta la información
            // de salida por si hay advertencias.
            executeObject.commit();
        }
        catch ( CenBusinessRuleException ex )
        {
            // Caught first so a CenBusinessRuleException from the steps above keeps its own code
            // and key instead of being rewrapped below.
            throw ex;
        }
        catch ( BusinessRuleException ex )
        {
            // Code -100 with an empty key; only the original message is kept.
            throw new CenBusinessRuleException( -100, "", ex.getMessage() );
        }
        catch ( InvalidResult ex )
        {
            throw Exception_helper.convertToCenBusinessRuleException(
                ex, -100, _INVALID_XML_FORMAT, MESSAGE );
        }
        catch ( GcgcCorruptedRegisterException ex )
        {
            // Corrupted registers surface under the fixed key "CorruptedRegister" with the
            // original message.
            throw new CenBusinessRuleException( -100, "CorruptedRegister", ex.getMessage() );
        }
        catch ( SQLException e )
        {
            // The database text is appended after the bundle text and a newline, e.g. "<bundle
            // text>:\n<driver message>".
            throw Exception_helper.convertToCenBusinessRuleException(
                e, -100, _ERROR_DB,
                executeObject.getBundleValue(_ERROR_DB) +
                ":\n" + e.getMessage());
        }
        catch ( InvalidRequest ex )
        {
            throw Exception_helper.convertToCenBusinessRuleException(
                ex, -100, _INVALID_XML_FORMAT, MESSAGE );
        }
    } // private static void executeBusinessImpl(ExecuteObject executeObject) throws CenBusinessRuleException


    /** Comprueba que todas las unidades de suministro del detalle estén en estado "CUR".
      * @param executeObject notación reducida del service.
      * @param vList lista de detalles de la regularización
      */
    private static void checkStateSupplyUnit( ExecuteObject executeObject,
                                              List vList )
        throws SQLException,
               CenBusinessRuleException
    {
        // Builds a condition such as N_UNIDAD_SUMIN IN (12,15). When the detail list is empty
        // nothing is queried and the check passes.
        StringBuffer sbWhere = new StringBuffer(_INIT_SIZE);
        String str_comma = "";
        CencmbExistRegulAlmIntDet detail = null;
        // Comprobaciones obligatorias para el borrado
        if ( vList.size() > 0 )
        {
            // Preparamos los valores a comprobar...
            sbWhere.append( "N_UNIDAD_SUMIN IN (" );
            Iterator iter = vList.iterator();
            while ( iter.hasNext() )
            {
                detail = ( CencmbExistRegulAlmIntDet )iter.next();
                // The separator is empty before the first id and a comma afterwards, so the list
                // has no leading comma. A unit that appears in two details is listed twice.
                sbWhere.append( str_comma ).append(  detail.getNUnidadSumin() );
                str_comma = ",";
            }
            sbWhere.append( ")" );
            // Recuperamos los registros...
            List vUs = CencmbUnidadSumin.search( executeObject.getConnection() , sbWhere.toString(), "" );
            CencmbUnidadSumin cmbUs = null;
            // Comprobamos que ninguno este en un estado diferente de "CUR"
            // ya que en caso contrario no es válido.
            Iterator iter1 = vUs.iterator();
            while ( iter1.hasNext() )
            {
                cmbUs = ( CencmbUnidadSumin )iter1.next();
                // Written as "CUR".equals(...) so a null state counts as not CUR and throws rather
                // than failing with NullPointerException.
                if ( ! ( "CUR".equals( cmbUs.getCodEstado() ) ) )
                {
                    // This rejection uses code 100, while the other failures in this class use
                    // -100.
                    throw new CenBusinessRuleException( 100,
                        _ERR_ANNUL_REGUL,
                        executeObject.getBundleValue( _ERR_ANNUL_REGUL ) );
                }
            }

        }

    } // private void checkStateSupplyUnit( ...)


    /** Borra los detalles de la regularización y deshace la regularización
      * de las mermas virtuales asociadas.
      * @param executeObject notación reducida del service.
      * @param vList lista de detalles a borrar
      * @param cencmbExistRegulAlmacenInt registro principal de la regularización
      */
    private static void deleteDetail( ExecuteObject executeObject,
                                      List vList,
                                      CencmbExistRegulAlmacenInt cencmbExistRegulAlmacenInt )
        throws SQLException,
               InvalidResult,
               GcgcCorruptedRegisterException,
               CenBusinessRuleException,
               SQLException,
               GcgcCorruptedRegisterException,
               InvalidRequest
    {
        StringBuffer sbWhere = new StringBuffer(_INIT_SIZE);
        StringBuffer sb_me    = new StringBuffer(_INIT_SIZE);
        String str_comma     = "";
        // Recuperamos el detalle del registro y borramos cada uno de ellos
        ICenCmbUpdateExistencesExtendedRequest.UpdateNotRealExistences rqNoRExis = 
            new ICenCmbUpdateExistencesExtendedRequest.UpdateNotRealExistences();
        CenCmbUpdateExistences updateExis = new CenCmbUpdateExistences();
        // Holds the regulation value read from each virtual loss row before that field is nulled.
        double do_value = 0;
        if ( vList.size() > 0 )
        {
            // Borramos
            CencmbExistRegulAlmIntDet item = null;
            Iterator iter = vList.iterator();
            while ( iter.hasNext() )
            {
                // Obtenemos el siguiente elemento.
                item = ( CencmbExistRegulAlmIntDet )iter.next();
                // Collects the delivery-frame ids of the deleted details, e.g. "7,9", to find the
                // virtual loss rows afterwards.
                sb_me.append( str_comma ).append(  item.getNMarcosEntrega() );
                // Lo borramos
                item.delete( executeObject.getConnection() );
                str_comma = ",";
                // Actualizamos las valoraciones del mes si los hubiera
                CenCmbManagementRegulExistInAlmInt.updateMontlyValuation( executeObject,
                                                                          item.getNUnidadSumin(),
                                                                          cencmbExistRegulAlmacenInt.getFecAplicacion() );
            }
        }
        if ( sb_me.length() == 0 ) return;
        sbWhere.setLength(0);
        // TO_CHAR compares the registration date by day only, so any time of day on the
        // application date matches.
        sbWhere.append( "N_MARCOS_ENTREGA IN (" ).append( sb_me ).append( ") AND " )
            .append(" TO_CHAR(FEC_REGISTRO,'yyyy-MM-dd') = '")
            .append( CenCmbDate.getDateString( cencmbExistRegulAlmacenInt.getFecAplicacion() ) ).append( "'");
        Log.getInstance().trace( sbWhere.toString() );
        vList = CencmbMermTranRechVirt.search( executeObject.getConnection() , sbWhere.toString(), "" );
        CencmbMermTranRechVirt item = null;
        ListIterator iter =  vList.listIterator();
        while( iter.hasNext() )
        {
            item = ( CencmbMermTranRechVirt )iter.next();
            // Read before setNullRegulExist, which clears the field that is later passed to
            // updateNotRealExistences.
            do_value = item.getRegulExist();
            // Rows whose regulation is already null are neither updated nor sent for existence
            // recalculation.
            if ( !item.isNullRegulExist() )
            {
                item.setNullRegulExist();
                // Lo actualizamos
                item.update( executeObject.getConnection() );
                // The same request object is reused for every row; each field is set again here so
                // no value carries over from the previous row.
                rqNoRExis.setDValorRestaTras( new Double( do_value ) );
                rqNoRExis.setFFechaDesde( cencmbExistRegulAlmacenInt.getFecAplicacion() );
                rqNoRExis.setNCodMarco( new Long( item.getNMarcosEntrega() ) );
                rqNoRExis.setNUdSuministro( new Long( item.getNUnidadSumin() ) );
                rqNoRExis.setNCodUnidad( new Long( cencmbExistRegulAlmacenInt.getCodUnidad() ) );
                rqNoRExis.setSCodTermEn( cencmbExistRegulAlmacenInt.getCodTermEn() );
                try
                {
                    // The request user's id is passed with the shared connection, so the existence
                    // update runs in this service's unit of work.
                    updateExis.updateNotRealExistences( rqNoRExis , executeObject.getConnection() , Log.getInstance(), executeObject.getRequest().getUser().getId() );
                }
                catch ( Exception ex )
                {
                    // TEMPORALMENTE NO LANZAMOS EXCEPCIÓN
                    new CenBusinessRuleException( -100,
                        "ErrorUpdatingExistences",
                        executeObject.getBundleValue( "ErrorUpdatingExistences") );
                }
            }
        }

    } // private void deleteDetail( ...)

    /** @param executeObject notación reducida del service.
      * @param cencmbExistRegulAlmacenInt registro principal de la regularización
      * @return List lista de detalles de la regularización
      */
    private static List getDetailRegisterList( ExecuteObject executeObject,
                                               CencmbExistRegulAlmacenInt cencmbExistRegulAlmacenInt )
        throws SQLException,
               CenBusinessRuleException
    {
        // Details are matched by the header id; a null ordering argument is passed to search.
        StringBuffer sbWhere = new StringBuffer(_INIT_SIZE);
        sbWhere.append( "N_EXIST_REGUL_ALMACEN_INT=" )
            .append( cencmbExistRegulAlmacenInt.getNExistRegulAlmacenInt() );
        List vList = CencmbExistRegulAlmIntDet.search( executeObject.getConnection() , sbWhere.toString(), null );
        return vList;

    } // private List getDetailRegisterList()

}
