package com.cydenex.ocen.bdi.funexp.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtDocumElementos;
import com.cydenex.ocen.bdi.persistence.CenbdtInstrumentosEnFoto;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Builds one row linking a photo to an instrument, with optional coordinates. Each instance
 * keeps its own _errorBundle and _stHeader, as passed to its constructor or setters.
 */
public class CenBdiInstrumentPhoto
{
	private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
	Long _idPhoto		= null;
	Long _idInst		= null;
	Long _idSecInstPhoto= null;
	Long _coordX		= null;
	Long _coordY		= null;
	ResourceBundle _errorBundle  = null;
	CenRqHeaderData _stHeader    = null;
	boolean _emerPlan; 

	// constructor
	public CenBdiInstrumentPhoto(
				Long idPhoto,
				Long idInst,
				Long idSecInstPhoto,
				Long coordX,
				Long coordY,
	            ResourceBundle errorBundle,
	            CenRqHeaderData stHeader )
	{
		this._idPhoto		 = idPhoto;
		this._idInst		 = idInst;
		this._idSecInstPhoto = idSecInstPhoto;
		this._coordX		 = coordX;
		this._coordY		 = coordY;
		this._errorBundle	 = errorBundle;
		this._stHeader	     = stHeader;
	}
	
	// getters/setters
	public Long getCoordX() {return this._coordX;}
	public void setCoordX(Long _coordX) {this._coordX = _coordX;}
	
	public Long getCoordY() {return this._coordY;}
	public void setCoordY(Long _coordY) {this._coordY = _coordY;}
	
	
	public boolean getEmerPlan() {return this._emerPlan;}
	public void setEmerPlan(boolean _emerPlan) {this._emerPlan = _emerPlan;}
	
	public ResourceBundle getErrorBundle() {return this._errorBundle;}
	public void setErrorBundle(ResourceBundle _errorBundle) {this._errorBundle = _errorBundle;}


	public Long getIdInst() {return this._idInst;}
	public void setIdInst(Long _idInst) {this._idInst = _idInst;}
	
	
	public Long getIdPhoto() {return this._idPhoto;}
	public void setIdPhoto(Long _idPhoto) {this._idPhoto = _idPhoto;}
	
	
	public CenRqHeaderData getHeader(){return this._stHeader;}
	public void setHeader(CenRqHeaderData _stHeader){this._stHeader = _stHeader;}
	
	
	public Long getIdSecInstPhoto(){return this._idSecInstPhoto;}
	public void setIdSecInstPhoto(Long _idSecInstPhoto) {this._idSecInstPhoto = _idSecInstPhoto;}		
	
	/**
	 * Inserts the link row. When both the instrument and photo ids are set and the instrument has
	 * no start photo yet, it also inserts a copy of the photo document as that start photo. Any
	 * SQLException becomes a BusinessRuleException with code -100 and the localized database error
	 * text.
	 */
	public void newInstPhoto() throws BusinessRuleException
	{

		Log logInstance                   = Log.getInstance();
		// The same value is used for both creation and last-update time, so they are equal on a
		// new row.
		Date fecHorAct                    = new Date( System.currentTimeMillis() );
		CenbdtInstrumentosEnFoto pElem    = new CenbdtInstrumentosEnFoto();
		
		try
		{
			
			// manejamos el id: si nos lo mandan lo usamos, si no generamos uno nuevo
			
			if( this._idSecInstPhoto != null )			
				pElem.setIdInstrumEnFoto(this._idSecInstPhoto);
			else
				pElem.newId(this._stHeader.getConn());
			
			if( this._idPhoto != null )
				pElem.setIdFoto(this._idPhoto);
			
			if( this._idInst != null )
				pElem.setIdInstrumento(this._idInst);
			
			// las coordenadas solo se asignan si nos mandan algun valor
			if( this._coordX != null )
				pElem.setCoordX(this._coordX);			
			
			if( this._coordY != null )
				pElem.setCoordY(this._coordY);			
			
			// poblamos el resto de los datos necesarios para crear nuestro objeto
			
			pElem.setFecHorCreacion(fecHorAct);
			pElem.setFecHorAct(fecHorAct);
			pElem.setCodUsuarioAct(Long.toString(this._stHeader.getUser().getId()));
			
			//creamos nuestro nuevo item.
			
			pElem.insert(_stHeader.getConn());		
			
			// Si el instrumento aun no tiene foto de inicio, copiamos la foto
			// como foto de inicio del instrumento.
			if( this._idInst != null && this._idPhoto != null )
			{
				CenbdtDocumElementos copyImage = null;
				CenbdtDocumElementos fotoInic  = null;
				// coleccion con las fotos de inicio ya asociadas al instrumento
				Vector vectorCI = new Vector();
				
				// The copy inserted below gets the start-photo flag and TIPO_DOCUM 'I'. Once it
				// exists, a later call for the same instrument finds it and copies nothing.
				String stWhereCI = "F_EMPRESA=0 AND ID_SECUENCIAL_ELEMENTO=" + this._idInst.toString()
				                 + " AND F_FOTOINIC = 1 AND TIPO_DOCUM = 'I'";
				
				// ejecutamos la query en la base de datos
				vectorCI = CenbdtDocumElementos.search(this._stHeader.getConn(), stWhereCI, null);
			    
				// verificamos si ya existe una foto de inicio para el instrumento
				
				if( vectorCI.size() < 1 )
				// no encontro una foto de inicio para el instrumento, copiamos la foto recibida
				{
				    fotoInic = CenbdtDocumElementos.read(this._stHeader.getConn(), this._idPhoto);
				    
				    copyImage      = fotoInic.copy();
				    
				    if( copyImage  != null )
					{   
					    // A new id keeps the source document row untouched; the copy is then
					    // pointed at the instrument.
					    copyImage.newId(this._stHeader.getConn());
					    copyImage.setIdSecuencialElemento(this._idInst);
					    copyImage.setFEmpresa(false);
					    copyImage.setFFotoinic(true);
					    copyImage.setTipoDocum("I");
					    copyImage.insert(this._stHeader.getConn());    
					}	
				}

			}
			
		}//end try
		catch(SQLException sqle)
		{
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + sqle.toString() + "]");
			throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_OPERATING_DB), sqle.toString());
		}//end catch
		
	}//end newInstPhoto


}
