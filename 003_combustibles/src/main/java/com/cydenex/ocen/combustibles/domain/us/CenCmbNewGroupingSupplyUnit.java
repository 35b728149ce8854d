/*
 * Creates a new grouping of supply units inside one database transaction. executeBusiness calls
 * execute, which turns off auto-commit on the request's connection, runs newGroupingSupplyUnit,
 * stores its result as the business object and commits; getResult later hands back that stored
 * object. newGroupingSupplyUnit builds a code from a pool sequence, inserts the grouping row and a
 * history row, points each listed supply unit and its distribution rows at the new grouping id,
 * and inserts one mail recipient row per listed recipient. When a step fails, the connection is
 * rolled back and the exception is rethrown, and executeBusiness maps the checked failures to
 * CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.combustibles.domain.us;

import com.cydenex.ocen.combustibles.persistence.common.CencmbSuminMail;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSuminAgrup;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSuminAgrupHis;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSuminDistrib;
import com.cydenex.ocen.combustibles.servlets.us.INewAGRUSRequest;
import com.cydenex.ocen.combustibles.servlets.us.NewAGRUSRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.us.NewAGRUSResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbNewGroupingSupplyUnit extends CenCmbStandardService {

	/**
	 * Shared static logger, used by the static helpers below, which have no instance of their own.
	 */
	static Log milog = Log.getInstance();

    private static final String _REGISTER_NOT_FOUNT = "errRegisterNotFound";
    /**
     * Bundle key looked up both when the request cannot be parsed and when the result cannot be
     * built, so both cases give the same message.
     */
    private static final String _INVALID_XML_FORMAT   = "InvalidXMLFormat";
    

    /**
     * Argument formatted into the invalid XML message, so that message is always filled with 0.
     */
    private static final int _INPUT   = 0;


    public String toString()
    {
        return ObjectAnalyzer.toString(this,false,true);
    }

    /**
     * Each checked failure from execute becomes a CenBusinessRuleException with code -100: both
     * XML failures share one localized message, SQL failures add the driver message, a corrupted
     * register uses the bundle text unformatted, and a BusinessRuleException keeps its own
     * descriptions. Runtime exceptions are not caught here and propagate unchanged.
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
    {
        try
        {
            execute(object);
        }
        catch (InvalidResult e)
        {e.printStackTrace();
        	throw Exception_helper.convertToCenBusinessRuleException(e, -100, 
                                                                    _INVALID_XML_FORMAT, 
                                                                    String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT),new Integer(_INPUT)));
        }
        catch (InvalidRequest ex)
        {ex.printStackTrace();
        	String message = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT),new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex, -100, 
                                                                    _INVALID_XML_FORMAT, message);
        }
        catch(SQLException e)
        {	
        	e.printStackTrace();
        	String key = "ErrorWhileOperatingDatabase"; 
            String message = String_helper.format(object.getBundleValue("ErrorWhileOperatingDatabase"),e.getMessage());
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, 
                                                                    "ErrorWhileOperatingDatabase", 
                                                                    message);
        }
        catch(GcgcCorruptedRegisterException e)
        {
            e.printStackTrace();
        	String key = "CorruptedRegister";
            String message = object.getBundleValue("CorruptedRegister");
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, 
                                                                    "CorruptedRegister", 
                                                                    message);
        }
        catch(BusinessRuleException e)
        {
            e.printStackTrace();
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, 
                                                                    e.getErrorDescription(), 
                                                                    e.getExtendedErrorDescription());
            
        }
    }   

    /**
     * Auto-commit is switched off before any write so that all inserts and updates of
     * newGroupingSupplyUnit form one unit; object.commit runs only if that call returns normally,
     * and any exception skips it.
     */
    private static void execute(ExecuteObject object) throws InvalidRequest,
                                                             InvalidResult,
                                                             SQLException,
                                                             GcgcCorruptedRegisterException,
                                                             InvalidRequest, BusinessRuleException{


       // Placeholder only; it is replaced by the value returned from newGroupingSupplyUnit.
       Result                     rs = new ResultDOMImpl();
   	   Log.getInstance().trace("BEGIN NewGroupingSupplyUnit"); 
       Connection conn = null;
	   INewAGRUSRequest rq = null;

       // Locale built from the request's language and country codes; this bundle supplies only the
       // texts for the result validation failures.
       ResourceBundle      errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
                                                                    new Locale(object.getRequest().getLanguage().getLanguageCode(),
                                                                              object.getRequest().getCountry().getCountryCode()));

       // The cast requires the request to be a NewAGRUSRequestDOMImpl; any other request type
       // fails here with a ClassCastException before the connection is touched.
       rq = (NewAGRUSRequestDOMImpl)object.getRequest();
       conn = object.getConnection();
       // Must come before newGroupingSupplyUnit; with auto-commit on, each insert would be
       // committed at once and the rollbacks on failure would undo nothing.
       conn.setAutoCommit(false);
       rs =  newGroupingSupplyUnit(conn , rq, object, errorBundle);
       object.setBusinessObject(rs);
       Log.getInstance().trace("commit");
       // Reached only after every insert, update and result validation has succeeded.
       object.commit();				   
       
    }
    /** Da de alta una nueva agrupacion de unidades de suministro con su historico,
     * asocia a ella las unidades de suministro recibidas y registra los destinatarios.
     * @param conn Conexion activa con la ddbb.
     * @param rq Request recibido.
     * @return NewAGRUSResultDOMImpl con el identificador y el codigo de la agrupacion.
     */

    public static NewAGRUSResultDOMImpl newGroupingSupplyUnit(Connection conn,
                                                            INewAGRUSRequest rq,
                                                            ExecuteObject object,
                                                            ResourceBundle errorBundle)
                                                            throws InvalidRequest,
                                                                   SQLException,
                                                                   GcgcCorruptedRegisterException,
                                                                   InvalidResult,
                                                                   BusinessRuleException
    {
    Pool				dbPool = null; 
    String              strCodigo = "";
    String              strNombre = "";
    String              strEstado = "";
    long                lonTipo = 0;
    long                lonSubtipo = 0;
    String				strDescCorta = "";
    long                lonCombustible = 0;
    Long                lonCdgMinimo = null;
    Long                lonCdgMaximo = null;
    Long                lonCodUnidad = null;
    String              strCodTermEn = "";
    Date                dFecAlta = null;
    long				lonUnidadSuminAgrup = 0;
    long                lonCodEmpresa = 0;
    long				lonUnidadSumin = 0;

	// A single timestamp is taken once and reused as the audit stamp of the grouping and history
	// rows and as the source of the year in the code.
	long                                                     lonMilisegundos = new Date().getTime();    
	Vector				searchUdSuminDistrib = new Vector();
	CencmbUnidadSuminDistrib usDistrib = null;
		    
    // java.sql.Date.toString yields yyyy-mm-dd, so substring(0,4) at the code lookup is the
    // four-digit year.
    java.sql.Date f = new java.sql.Date(lonMilisegundos);

    Log.getInstance().trace("BEGIN newGroupingSupplyUnit");

    CencmbUnidadSuminAgrup  unidadSuminAgrup	= null;
    CencmbUnidadSuminAgrupHis unidadSuminAgrupHis = null;

    INewAGRUSRequest.UsList                   lUnidades                               = null;
    INewAGRUSRequest.DestinatariosList        lDestinatarios                          = null;
    
    NewAGRUSResultDOMImpl                rs              = new NewAGRUSResultDOMImpl();
    
    long                lonNSuminMail                                  = 0;
    String              strNombreDestin                              = "";
    String              strDireccion                              = "";
    long                lonNominacion                              = 0;
    long                lonProgramacion                              = 0;
    long                lonNSuministrador                              = 0;


    try {

        // The acting user's id is stamped on every row this method inserts.
        long lonIdUsuario = object.getRequest().getUser().getId();

        strNombre = rq.getNombre();
        strEstado = rq.getEstado();
        lonTipo = rq.getTipo();
        lonSubtipo = rq.getSubtipo();
        strDescCorta = rq.getSubtipoDesc();
        lonCombustible = rq.getCombustible();
        lonCdgMinimo = rq.getCdgMinimo();
        lonCdgMaximo = rq.getCdgMaximo();
        lonCodUnidad = rq.getCodUnidadCdg();
        strCodTermEn = rq.getCodTermEnCdg();
        lonCodUnidad = rq.getCodUnidadCdg();
		strCodTermEn = rq.getCodTermEnCdg();
		// The start date is dereferenced further down without a null check, so a missing value
		// ends in a NullPointerException, which the catch below rolls back and rethrows.
		dFecAlta = rq.getFecAlta();
		lonCodEmpresa = rq.getCodEmpresa();
		lUnidades = rq.getUsList();
		lDestinatarios = rq.getDestinatariosList();

	    dbPool = Pool.getInstance();
	    // The code depends on the subtype short description and a sequence taken through the pool
	    // instance, not through conn.
	    strCodigo = obtenerSecuencial(dbPool, strDescCorta, f.toString().substring(0,4));

        // newId fills the key before insert, and the key is then read back for all dependent rows.
        unidadSuminAgrup = new CencmbUnidadSuminAgrup();
        //Obtenemos un nuevo valor para el NUNIDAD_SUMIN_AGRUP
        unidadSuminAgrup.newId(conn);
        unidadSuminAgrup.setNUsuario(lonIdUsuario);
        unidadSuminAgrup.setFecHorActExtended(f);
        // Optimistic lock counters start at 1 on every new row in this method.
        unidadSuminAgrup.setOptimistLock(1);
        unidadSuminAgrup.setCodAgrupacion(strCodigo);
        unidadSuminAgrup.setDescripcion(strNombre);
        unidadSuminAgrup.setCodEstado(strEstado);
        unidadSuminAgrup.setCodTipoCombustible(lonTipo);
        unidadSuminAgrup.setCodSubtipoCombustible(lonSubtipo);
        unidadSuminAgrup.setNCombustible(lonCombustible);
        // Absent optional values are written through the explicit setNull methods instead of being
        // passed as null, and the same pattern repeats for the history row.
        if (lonCdgMinimo == null){
        	unidadSuminAgrup.setNullCdgMinimo();
        }else{
        	unidadSuminAgrup.setCdgMinimo(lonCdgMinimo.longValue());
        }
        if (lonCdgMaximo == null){
        	unidadSuminAgrup.setNullCdgMaximo();
        }else{
        	unidadSuminAgrup.setCdgMaximo(lonCdgMaximo.longValue());
        }
        if (lonCodUnidad == null){
        	unidadSuminAgrup.setNullCodUnidadCdg();
        }else{
        	unidadSuminAgrup.setCodUnidadCdg(lonCodUnidad);
        }
        if (strCodTermEn == null){
        	unidadSuminAgrup.setNullCodTermEnCdg();
        }else{
        	unidadSuminAgrup.setCodTermEnCdg(strCodTermEn);
        }
        unidadSuminAgrup.setFecAlta(new java.sql.Date(dFecAlta.getTime()));
        unidadSuminAgrup.setCodEmpresa(lonCodEmpresa);
        
        unidadSuminAgrup.insert(conn);
        // This generated id is the foreign key written into the history row, each supply unit,
        // each distribution row and each recipient row.
        lonUnidadSuminAgrup = unidadSuminAgrup.getNUnidadSuminAgrup();
        
        // The history row copies only the code, state, limits and unit of the grouping, and
        // records the start date as both the state change date and the limit change date.
        unidadSuminAgrupHis = new CencmbUnidadSuminAgrupHis();
        unidadSuminAgrupHis.newId(conn);
        unidadSuminAgrupHis.setNUsuario(object.getRequest().getUser().getId());
        unidadSuminAgrupHis.setFecHorActExtended(f);
        unidadSuminAgrupHis.setOptimistLock(1);
        unidadSuminAgrupHis.setCodAgrupacion(strCodigo);
        unidadSuminAgrupHis.setNUnidadSuminAgrup(lonUnidadSuminAgrup);
        unidadSuminAgrupHis.setCodEstado(strEstado);
        unidadSuminAgrupHis.setFecCambioEstado(new java.sql.Date(dFecAlta.getTime()));
        unidadSuminAgrupHis.setFecCambioCdg(new java.sql.Date(dFecAlta.getTime()));
        if (lonCdgMinimo == null){
        	unidadSuminAgrupHis.setNullCdgMinimo();
        }else{
        	unidadSuminAgrupHis.setCdgMinimo(lonCdgMinimo.longValue());
        }
        if (lonCdgMaximo == null){
        	unidadSuminAgrupHis.setNullCdgMaximo();
        }else{
        	unidadSuminAgrupHis.setCdgMaximo(lonCdgMaximo.longValue());
        }
        if (lonCodUnidad == null){
        	unidadSuminAgrupHis.setNullCodUnidad();
        }else{
        	unidadSuminAgrupHis.setCodUnidad(lonCodUnidad);
        }
        unidadSuminAgrupHis.insert(conn);
        
        // A list with zero units skips the block; a null list throws a NullPointerException, which
        // ends in the rollback below.
        if (lUnidades.getUnidadSuministroCount() > 0){
        
	        int count = lUnidades.getUnidadSuministroCount();
	    	for (int i=0; i<count; i++) {
	    		INewAGRUSRequest.UsList.UnidadSuministro unidad = lUnidades.getUnidadSuministro(i);
	    		lonUnidadSumin = unidad.getIdUS();

				// The supply unit row is moved to the new grouping first, then every distribution
				// row of that unit follows.
				updateUnidadSumin(conn, lonUnidadSumin, lonUnidadSuminAgrup);
				
				// The id is a long concatenated into the filter without quotes, so unit 57 gives
				// "COD_UNIDAD_SUMINISTRO = 57"; a unit with no distribution rows yields an empty
				// vector and no updates.
				String strWhere = "COD_UNIDAD_SUMINISTRO = " + lonUnidadSumin;
				searchUdSuminDistrib = CencmbUnidadSuminDistrib.search(conn, strWhere, null);
				for( int j=0; j<searchUdSuminDistrib.size(); j++ )
				{
					usDistrib = (CencmbUnidadSuminDistrib) searchUdSuminDistrib.elementAt( j );
					usDistrib.setCodAgrupacionSumin( lonUnidadSuminAgrup );
					usDistrib.update(conn);
				}
				
	    	}
        }
        
        // Each recipient becomes a new mail row tied to the grouping; an empty list inserts none.
        if (lDestinatarios.getDestinatarioCount() > 0){
        
	        int countDestin = lDestinatarios.getDestinatarioCount();
	    	for (int i=0; i<countDestin; i++) {
	    		INewAGRUSRequest.DestinatariosList.Destinatario destinatario = lDestinatarios.getDestinatario(i);
	    		
	    		lonNSuminMail = destinatario.getNSuminMail();
	    		strNombreDestin = destinatario.getNombreDestinatario();
	    		strDireccion = destinatario.getDireccionDestinatario();
	    		lonNominacion = destinatario.getNominacion();
	    		lonProgramacion = destinatario.getProgramacion();
	    		lonNSuministrador = destinatario.getNSumin();

				updateDestinatarios(conn, object.getRequest(), lonNSuminMail, strNombreDestin, strDireccion, lonNominacion, lonProgramacion, lonUnidadSuminAgrup, lonNSuministrador);
				
	    	}
        }
        
      } catch (Exception e) {
        // Every exception from the block lands here: rollback is attempted and a failure of the
        // rollback itself is ignored. The helper methods have already rolled back by then, so a
        // second rollback may run. Known types are rethrown unchanged, and anything else, such as
        // a checked exception from the helpers, is wrapped in an SQLException carrying its text.
        e.printStackTrace();
        milog.error(e.toString());
        try {
           conn.rollback();
        }catch(Exception ex) {}
        if (e instanceof SQLException) throw (SQLException) e;
        if (e instanceof GcgcCorruptedRegisterException) throw (GcgcCorruptedRegisterException) e;
        if (e instanceof BusinessRuleException) throw (BusinessRuleException) e;
        if (e instanceof InvalidRequest) throw (InvalidRequest) e;
        if (e instanceof InvalidResult) throw (InvalidResult) e;
        if (e instanceof RuntimeException) throw (RuntimeException) e;
        throw new SQLException(e.toString());
      }


	  // The result takes its id and code from the inserted grouping, so it matches the stored row.
	  rs.setNUnidadSuminAgrup(unidadSuminAgrup.getNUnidadSuminAgrup());
	  rs.setCodigo(unidadSuminAgrup.getCodAgrupacion());
	  
      try{
        // Validation runs after all writes; a failure throws a BusinessRuleException with code 1
        // and localized text, which makes execute skip the commit.
        rs.validateMandatoryFields();
        } catch (MissingMandatoryFieldException e){
          //MISSING_MANDATORY_FIELD
          milog.trace(CenCmbError.getString(errorBundle,"ErrorMissingMandatoryField"));
          throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorMissingMandatoryField"),1L);
        }catch(InvalidValueFormatException e){
          //INVALID_VALUE_FORMAT
          milog.trace(CenCmbError.getString(errorBundle,"ErrorInvalidValueFormat"));
          throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorInvalidValueFormat"),1L);
        }
      //All ok!!!
      return rs;
    }
    
    /**
     * Reads the supply unit by id, sets its grouping and updates it on the caller's connection. On
     * any failure it rolls back and rethrows, and because it declares Exception, the caller's
     * catch wraps non-matching types into SQLException.
     */
    public static void updateUnidadSumin(Connection conn, long unidadSumin, long unidadSuminAgrup) throws Exception {		
		CencmbUnidadSumin cencmbUnidadSumin = null;
	    try {
			cencmbUnidadSumin = CencmbUnidadSumin.read(conn, unidadSumin);
			cencmbUnidadSumin.setNUnidadSuminAgrup( unidadSuminAgrup );
			cencmbUnidadSumin.update(conn);
		} catch (Exception e) {
			e.printStackTrace();
			milog.error(e.toString());
			try {
				conn.rollback();
			} catch (Exception ex) {
			}
			throw e;
		}	
    }
    
    /**
     * Inserts one recipient mail row for the grouping with its own fresh timestamp. Only a value
     * of exactly 1 turns on nomination or programming, so 0, 2 or -1 all give false. The supplier
     * is set only when positive, so 0 leaves that column as the new row has it. Failures roll back
     * and rethrow as in updateUnidadSumin.
     */
    public static void updateDestinatarios(Connection conn, Request rq, long lonNSumin, String strNombre, String strDireccion, 
    									   long lonNominacion, long lonProgramacion, long unidadSuminAgrup, long lonNSuministrador) throws Exception {		
	   CencmbSuminMail cencmbSuminMail = null;
	   long                lonMilisegundos = new Date().getTime();
	  java.sql.Date f = new java.sql.Date(lonMilisegundos);
	    try {
	    	
	    	cencmbSuminMail = new CencmbSuminMail();
	    	cencmbSuminMail.newId(conn);
	    	cencmbSuminMail.setNUsuario(rq.getUser().getId());
	    	cencmbSuminMail.setOptimistLock(1);
	    	cencmbSuminMail.setFecHorActExtended(f);
	    	cencmbSuminMail.setNombre(strNombre);
	    	cencmbSuminMail.setDirEmail(strDireccion);
	    	if (lonNominacion == 1){
	    		cencmbSuminMail.setNominar(true);
	    	}else{
	    		cencmbSuminMail.setNominar(false);
	    	}
	    	if (lonProgramacion == 1){
	    		cencmbSuminMail.setProgramar(true);
	    	}else{
	    		cencmbSuminMail.setProgramar(false);
	    	}
	    	cencmbSuminMail.setNUnidadSuminAgrup(unidadSuminAgrup);
	    	if (lonNSuministrador > 0){
	    		cencmbSuminMail.setNSumin(lonNSuministrador);
	    	}
	    	
			cencmbSuminMail.insert(conn);
		} catch (Exception e) {
			e.printStackTrace();
			milog.error(e.toString());
			try {
				conn.rollback();
			} catch (Exception ex) {
			}
			throw e;
		}	
    }

    /**
     * Builds the grouping code as "AG-US-" + subtype + "-" + year + "-" + five-digit sequence.
     */
    private static String obtenerSecuencial(Pool dbPool, String codSubtipo, String anyo)throws Exception{
	   String strSecuencial = new String();
	   long lonNewSequence = 0;
	   DecimalFormat dcfFormatter = null;


       // Only a one-character subtype gets a leading zero; longer ones stay unchanged, an empty
       // one stays empty, and a null one throws.
       if( codSubtipo.length()== 1 ) 
       {
    	   codSubtipo = "0" + codSubtipo;    	   
       }
	   // With subtype "7" and sequence 42 the result is "AG-US-07-<year>-00042".
	   strSecuencial = "AG-US-" + codSubtipo + "-" + anyo + "-";
	   lonNewSequence = dbPool.getSequence( "SEQUENCE_SUPPLY_UNIT_CENCMB_UNIDAD_SUMIN" );
	   
	   // The pattern pads to at least five digits; a sequence above 99999 is printed in full, so
	   // the code grows longer.
	   dcfFormatter = new DecimalFormat("00000");
	   strSecuencial = strSecuencial + dcfFormatter.format( lonNewSequence ).toString();

       return strSecuencial;
    }


    /**
     * Returns the object stored by execute; the cast requires that the stored object be a
     * ResultDOMImpl.
     */
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException
    {
        Result result = (ResultDOMImpl)object.getBusinessObject();

        return result;
    }
}
