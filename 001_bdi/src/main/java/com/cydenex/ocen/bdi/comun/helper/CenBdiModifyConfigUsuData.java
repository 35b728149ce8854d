/*
 * Records a user's configuration row field by field, together with a flag per field that says
 * whether it was ever given a value. Every flag starts true and a setter clears it. The String and
 * Date setters ignore null, leaving both value and flag untouched, while the long setters always
 * clear the flag, even for 0. The two validate methods then report whether all fields required by
 * each kind of update have been set.
 */
package com.cydenex.ocen.bdi.comun.helper;

import java.sql.Date;

public class CenBdiModifyConfigUsuData {

		/**
		*Campos de la tabla de conf. de usuarios
		**/
		private long  _lUserId      = 0;
		/**
		 * True until setUserId runs; a user id of 0 that was set explicitly still counts as
		 * present.
		 */
		private boolean _bUserNull = true;
		private String  _szOldUser  = null;
		private boolean _bOldUsrNull = true;	
		private String  _szActualUser = null;
		private boolean _bActUsrNull = true;
		private Date	_dtDateTime = null;
		private boolean _bDateTimeNull = true;			
		private long    _lOptimistLock = 0;  
		private boolean _bOptLockNull = true;  
		private String  _szModuleIni = null;
		private boolean _bModIniNull = true;  
		private String  _szElementIni  = null;
		private boolean _bElmntIniNull = true;  
		private String  _szTipoElementIni  = null;
		private boolean _bTipoElmntIniNull = true;  
		private long    _lExpandedLevel = 0;
		private boolean _bExpLevNull = true;
		private long    _lNumOrdenacion = 0;
		private boolean _bNumOrdNull = true;

		/**		 	
		*Metodos 'set'
		**/
		public void setUserId( long lData){ 
			_lUserId    = lData;
			_bUserNull = false;
		}

		public void setOldUser( String szData){
			// A null argument is skipped, so calling this with null never turns an already set
			// value back to null.
			if(szData != null ){
				_szOldUser = szData;
				_bOldUsrNull = false;	
			}
		}
		
		public void setActualUser( String szData){
			if( szData != null ){
				_szActualUser = szData;		
				_bActUsrNull = false;
			}
		}
		
		public void setDateTime( Date dtData){
			if( dtData != null ){
				_dtDateTime = dtData;
				_bDateTimeNull = false;
			}
		}
		
		/**
		 * Always clears the flag, so the lock check in both validators passes once this is called
		 * with any value.
		 */
		public void setOptimistLock( long lData){
			_lOptimistLock = lData;
			_bOptLockNull = false;
		}
		
		public void setModuleIni( String szData){
			if(szData != null ){
				_szModuleIni = szData;
				_bModIniNull = false;
			}
		}
		
		public void setElementIni( String szData){
			if(szData != null ){
				_szElementIni = szData;
				_bElmntIniNull = false;			
			}
		}
		
		public void setTipoElementIni( String szTipoData){
			if( szTipoData != null ){
				_szTipoElementIni = szTipoData;						
				_bTipoElmntIniNull = false;
			}
		}

		public void setExpandedLevel( long lData){
			_lExpandedLevel = lData;			
			_bExpLevNull = false;
		}
		
		public void setNumOrdenacion( long lData){
			this._lNumOrdenacion = lData;
			_bNumOrdNull = false;
		}

		/**		 	   		
		*Metodos 'get'
		**/
		public long getUserId(){ return _lUserId; }

		public String getOldUser(){ return _szOldUser; }
		
		public String getActualUser(){ return _szActualUser; }
		
		public Date getDateTime(){ return _dtDateTime; }
		
		public long getOptimistLock(){ return _lOptimistLock; }
		
		public String getModuleIni(){ return _szModuleIni; }
		
		public String getElementIni(){ return _szElementIni; }

		public String getTipoElementIni(){ return _szTipoElementIni; }
	
		public long getExpandedLevel(){ return _lExpandedLevel; }

		public long getNumOrdenacion(){ return this._lNumOrdenacion; }

		/**
		*Metodos 'nulls'
		**/		
		public boolean getUserIdIsNull(){ return _bUserNull; }

		public boolean getOldUserIsNull(){ return _bOldUsrNull; }
		
		public boolean getActualUserIsNull(){ return _bActUsrNull; }
		
		public boolean getDateTimeIsNull(){ return _bDateTimeNull; }
		
		public boolean getOptimistLockIsNull(){ return _bOptLockNull; }
		
		public boolean getModuleIniIsNull(){ return _bModIniNull; }
		
		public boolean getElementIniIsNull(){ return _bElmntIniNull; }

		public boolean getTipoElementIniIsNull(){ return _bTipoElmntIniNull; }
	
		public boolean getExpandedLevelIsNull(){ return _bExpLevNull; }

		public boolean getNumOrdenacionIsNull(){ return this._bNumOrdNull; }


		/**
		*Metodos 'validates'
		**/	
		public boolean validateModUsuConf(){			
			boolean bResult=true;
			
			if( _bUserNull || _bModIniNull || _bOptLockNull || _bActUsrNull ||
					_bExpLevNull || _bNumOrdNull )
				bResult = false;

			return( bResult );
		}

		/**
		 * Same as validateModUsuConf but requires element and element type in place of expanded
		 * level and sort number; old user and date are still not checked.
		 */
		public boolean validateModUsuConfBdi(){			
			boolean bResult=true;
			
			if( _bUserNull || _bModIniNull || _bOptLockNull || _bActUsrNull ||
					_bElmntIniNull || _bTipoElmntIniNull )
				bResult = false;

			return( bResult );
		}

	}
