/*
 * Holds one record of string attributes plus eight lists, with a true/false "is null" marker kept
 * beside each value. Callers fill it through the setters, read it through the plain getters and
 * the IsNull getters, and clear single entries with the init methods or all entries with initAll.
 * In every method shown, a value and its marker change together: the marker is true exactly when
 * the value is null and false once a non-null value has been stored. Nothing here checks a value's
 * content, length or format, so any string or list the setters accept is stored as given.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Because the class is Serializable, serializing an instance also serializes the lists it holds,
 * so every element placed in those lists must be serializable too, or serialization fails.
 */
public class CenTibSapPmAnagraficaElemData implements Serializable  {



	/**
	 * Each String field is declared together with a boolean marker. Code that reads the record can
	 * check the marker or compare the value with null and get the same answer.
	 */
	private String _szSapSystem;
	/**
	 * True means no non-null value has been stored since construction or since the last init call
	 * for this entry. A setter call that passes null leaves it unchanged.
	 */
	private boolean _bSapSystemNull;

	private String _szSapClient;
	private boolean _bSapClientNull;

	private String _szCodTipoAnagrafica;
	private boolean _bCodTipoAnagraficaNull;

	private String _szFlagStato;
	private boolean _bFlagStatoNull;

	private String _szCodSedeTecnica;
	private boolean _bCodSedeTecnicaNull;

	private String _szCodStructura;
	private boolean _bCodStructuraNull;

	private String _szCodFiliera;
	private boolean _bCodFilieraNull;

	private String _szCodSedeTecnicaPadre;
	private boolean _bCodSedeTecnicaPadreNull;

	private String _szCodSedeTecnicaExt;
	private boolean _bCodSedeTecnicaExtNull;

	private String _szCodCategoria;
	private boolean _bCodCategoriaNull;

	private String _szDesSedeTecnica;
	private boolean _bDesSedeTecnicaNull;

	private String _szCodCentroTrabajo;
	private boolean _bCodCentroTrabajoNull;

	private String _szCodMacroSistema;
	private boolean _bCodMacroSistemaNull;

	private String _szCodIndisponibilidad;
	private boolean _bCodIndisponibilidadNull;

	private String _szCentroCoste;
	private boolean _bCentroCosteNull;

	private String _szTipoElemento;
	private boolean _bTipoElementoNull;

	private String _szTipoFuncion;
	private boolean _bTipoFuncionNull;

	private String _szCodPerfil;
	private boolean _bCodPerfilNull;

	private String _szCodUb;
	private boolean _bCodUbNull;

	private String _szFecHorValCodUB;
	private boolean _bFecHorValCodUBNull;

	private String _szCodDivision;
	private boolean _bCodDivisionNull;

	/**
	 * The eight list fields are raw ArrayLists, so the compiler does not check the element type.
	 * Code that reads the elements must cast them to whatever type the producer put in.
	 */
	private ArrayList _alRela_G_D;
	/**
	 * Same rule as the String markers: true until a non-null list is set, and true again after
	 * initRela_G_D or initAll.
	 */
	private boolean _bRela_G_DNull;

	private ArrayList _alRela_D_G;
	private boolean _bRela_D_GNull;

	private ArrayList _alRela_D_DM;
	private boolean _bRela_D_DMNull;

	private ArrayList _alRela_D_NM;
	private boolean _bRela_D_NMNull;

	private ArrayList _alRela_D_DV;
	private boolean _bRela_D_DVNull;

	private ArrayList _alRela_D_NV;
	private boolean _bRela_D_NVNull;

	private ArrayList _alRela_NM_DV;
	private boolean _bRela_NM_DVNull;

	private ArrayList _alRela_G_G;
	private boolean _bRela_G_GNull;

	/**
	 * A boolean field defaults to false in Java, so without these assignments every marker would
	 * report "present" while its value is null. Setting each marker to true keeps the value and
	 * marker in step from the start.
	 */
	public CenTibSapPmAnagraficaElemData()  {
		_szSapSystem=null;
		_bSapSystemNull=true;

		_szSapClient=null;
		_bSapClientNull=true;

		_szCodTipoAnagrafica=null;
		_bCodTipoAnagraficaNull=true;

		_szFlagStato=null;
		_bFlagStatoNull=true;

		_szCodSedeTecnica=null;
		_bCodSedeTecnicaNull=true;

		_szCodStructura=null;
		_bCodStructuraNull=true;

		_szCodFiliera=null;
		_bCodFilieraNull=true;

		_szCodSedeTecnicaPadre=null;
		_bCodSedeTecnicaPadreNull=true;

		_szCodSedeTecnicaExt=null;
		_bCodSedeTecnicaExtNull=true;

		_szCodCategoria=null;
		_bCodCategoriaNull=true;

		_szDesSedeTecnica=null;
		_bDesSedeTecnicaNull=true;

		_szCodCentroTrabajo=null;
		_bCodCentroTrabajoNull=true;

		_szCodMacroSistema=null;
		_bCodMacroSistemaNull=true;

		_szCodIndisponibilidad=null;
		_bCodIndisponibilidadNull=true;

		_szCentroCoste=null;
		_bCentroCosteNull=true;

		_szTipoElemento=null;
		_bTipoElementoNull=true;

		_szTipoFuncion=null;
		_bTipoFuncionNull=true;

		_szCodPerfil=null;
		_bCodPerfilNull=true;

		_szCodUb=null;
		_bCodUbNull=true;

		_szFecHorValCodUB=null;
		_bFecHorValCodUBNull=true;

		_szCodDivision=null;
		_bCodDivisionNull=true;

		_alRela_G_D=null;
		_bRela_G_DNull=true;

		_alRela_D_G=null;
		_bRela_D_GNull=true;

		_alRela_D_DM=null;
		_bRela_D_DMNull=true;

		_alRela_D_NM=null;
		_bRela_D_NMNull=true;

		_alRela_D_DV=null;
		_bRela_D_DVNull=true;

		_alRela_D_NV=null;
		_bRela_D_NVNull=true;

		_alRela_NM_DV=null;
		_bRela_NM_DVNull=true;

		_alRela_G_G=null;
		_bRela_G_GNull=true;

	}			

	/**
	 * A null argument does nothing, so null cannot be used to clear an entry. For example,
	 * setSapSystem("A") followed by setSapSystem(null) leaves "A" stored with its marker false.
	 * Only initSapSystem or initAll resets the entry. Every other setter in this class follows the
	 * same rule.
	 */
	public void setSapSystem(String szData)   {
		if ( szData != null ) {
			// The value and its marker are assigned together inside the null check, which keeps
			// the rule that the marker is false only when a value is present.
			_szSapSystem=szData;
			_bSapSystemNull=false;
		}
	}

	public void setSapClient(String szData)   {
		if ( szData != null ) {
			_szSapClient=szData;
			_bSapClientNull=false;
		}
	}

	public void setCodTipoAnagrafica(String szData)   {
		if ( szData != null ) {
			_szCodTipoAnagrafica=szData;
			_bCodTipoAnagraficaNull=false;
		}
	}

	public void setFlagStato(String szData)   {
		if ( szData != null ) {
			_szFlagStato=szData;
			_bFlagStatoNull=false;
		}
	}

	public void setCodSedeTecnica(String szData)   {
		if ( szData != null ) {
			_szCodSedeTecnica=szData;
			_bCodSedeTecnicaNull=false;
		}
	}

	public void setCodStructura(String szData)   {
		if ( szData != null ) {
			_szCodStructura=szData;
			_bCodStructuraNull=false;
		}
	}

	public void setCodFiliera(String szData)   {
		if ( szData != null ) {
			_szCodFiliera=szData;
			_bCodFilieraNull=false;
		}
	}

	public void setCodSedeTecnicaPadre(String szData)   {
		if ( szData != null ) {
			_szCodSedeTecnicaPadre=szData;
			_bCodSedeTecnicaPadreNull=false;
		}
	}

	public void setCodSedeTecnicaExt(String szData)   {
		if ( szData != null ) {
			_szCodSedeTecnicaExt=szData;
			_bCodSedeTecnicaExtNull=false;
		}
	}

	public void setCodCategoria(String szData)   {
		if ( szData != null ) {
			_szCodCategoria=szData;
			_bCodCategoriaNull=false;
		}
	}

	public void setDesSedeTecnica(String szData)   {
		if ( szData != null ) {
			_szDesSedeTecnica=szData;
			_bDesSedeTecnicaNull=false;
		}
	}

	public void setCodCentroTrabajo(String szData)   {
		if ( szData != null ) {
			_szCodCentroTrabajo=szData;
			_bCodCentroTrabajoNull=false;
		}
	}

	public void setCodMacroSistema(String szData)   {
		if ( szData != null ) {
			_szCodMacroSistema=szData;
			_bCodMacroSistemaNull=false;
		}
	}

	public void setCodIndisponibilidad(String szData)   {
		if ( szData != null ) {
			_szCodIndisponibilidad=szData;
			_bCodIndisponibilidadNull=false;
		}
	}

	public void setCentroCoste(String szData)   {
		if ( szData != null ) {
			_szCentroCoste=szData;
			_bCentroCosteNull=false;
		}
	}

	public void setTipoElemento(String szData)   {
		if ( szData != null ) {
			_szTipoElemento=szData;
			_bTipoElementoNull=false;
		}
	}

	public void setTipoFuncion(String szData)   {
		if ( szData != null ) {
			_szTipoFuncion=szData;
			_bTipoFuncionNull=false;
		}
	}

	public void setCodPerfil(String szData)   {
		if ( szData != null ) {
			_szCodPerfil=szData;
			_bCodPerfilNull=false;
		}
	}

	public void setCodUb(String szData)   {
		if ( szData != null ) {
			_szCodUb=szData;
			_bCodUbNull=false;
		}
	}

	/**
	 * This value is kept as a String. Nothing here parses it as a date or time, so its format is
	 * whatever the caller supplies.
	 */
	public void setFecHorValCodUB(String szData)   {
		if ( szData != null ) {
			_szFecHorValCodUB=szData;
			_bFecHorValCodUBNull=false;
		}
	}

	public void setCodDivision(String szData)   {
		if ( szData != null ) {
			_szCodDivision=szData;
			_bCodDivisionNull=false;
		}
	}

	/**
	 * Stores the caller's list reference, not a copy. Elements added to or removed from that list
	 * later, by either side, show up in this object, and an empty list still counts as set and
	 * turns the marker false.
	 */
	public void setRela_G_D(ArrayList alData)   {
		if ( alData != null ) {
			_alRela_G_D=alData;
			_bRela_G_DNull=false;
		}
	  }

	public void setRela_D_G(ArrayList alData)   {
		if ( alData != null ) {
			_alRela_D_G=alData;
			_bRela_D_GNull=false;
		}
	  }

	public void setRela_D_DM(ArrayList alData)   {
		if ( alData != null ) {
			_alRela_D_DM=alData;
			_bRela_D_DMNull=false;
		}
	  }

	public void setRela_D_NM(ArrayList alData)   {
		if ( alData != null ) {
			_alRela_D_NM=alData;
			_bRela_D_NMNull=false;
		}
	  }

	public void setRela_D_DV(ArrayList alData)   {
		if ( alData != null ) {
			_alRela_D_DV=alData;
			_bRela_D_DVNull=false;
		}
	  }

	public void setRela_D_NV(ArrayList alData)   {
		if ( alData != null ) {
			_alRela_D_NV=alData;
			_bRela_D_NVNull=false;
		}
	  }

	public void setRela_NM_DV(ArrayList alData)   {
		if ( alData != null ) {
			_alRela_NM_DV=alData;
			_bRela_NM_DVNull=false;
		}
	  }

	public void setRela_G_G(ArrayList alData)   {
		if ( alData != null ) {
			_alRela_G_G=alData;
			_bRela_G_GNull=false;
		}
	  }


	/**
	 * Returns null both when nothing was ever set and after an init call. The string getters never
	 * return any other placeholder for a missing value.
	 */
	public String getSapSystem()  {
		return _szSapSystem;
	}

	public String getSapClient()  {
		return _szSapClient;
	}

	public String getCodTipoAnagrafica()  {
		return _szCodTipoAnagrafica;
	}

	public String getFlagStato()  {
		return _szFlagStato;
	}

	public String getCodSedeTecnica()  {
		return _szCodSedeTecnica;
	}

	public String getCodStructura()  {
		return _szCodStructura;
	}

	public String getCodFiliera()  {
		return _szCodFiliera;
	}

	public String getCodSedeTecnicaPadre()  {
		return _szCodSedeTecnicaPadre;
	}

	public String getCodSedeTecnicaExt()  {
		return _szCodSedeTecnicaExt;
	}

	public String getCodCategoria()  {
		return _szCodCategoria;
	}

	public String getDesSedeTecnica()  {
		return _szDesSedeTecnica;
	}

	public String getCodCentroTrabajo()  {
		return _szCodCentroTrabajo;
	}

	public String getCodMacroSistema()  {
		return _szCodMacroSistema;
	}

	public String getCodIndisponibilidad()  {
		return _szCodIndisponibilidad;
	}

	public String getCentroCoste()  {
		return _szCentroCoste;
	}

	public String getTipoElemento()  {
		return _szTipoElemento;
	}

	public String getTipoFuncion()  {
		return _szTipoFuncion;
	}

	public String getCodPerfil()  {
		return _szCodPerfil;
	}

	public String getCodUb()  {
		return _szCodUb;
	}

	public String getFecHorValCodUB()  {
		return _szFecHorValCodUB;
	}

	public String getCodDivision()  {
		return _szCodDivision;
	}

	/**
	 * Returns the same list instance that was stored, so changes the caller makes to it also
	 * change the list this object holds.
	 */
	public ArrayList getRela_G_D()  {
		return _alRela_G_D;
	  }

	public ArrayList getRela_D_G()  {
		return _alRela_D_G;
	  }

	public ArrayList getRela_D_DM()  {
		return _alRela_D_DM;
	  }

	public ArrayList getRela_D_NM()  {
		return _alRela_D_NM;
	  }

	public ArrayList getRela_D_DV()  {
		return _alRela_D_DV;
	  }

	public ArrayList getRela_D_NV()  {
		return _alRela_D_NV;
	  }

	public ArrayList getRela_NM_DV()  {
		return _alRela_NM_DV;
	  }

	public ArrayList getRela_G_G()  {
		return _alRela_G_G;
	  }


	/**
	 * Because the marker always moves together with the value, this returns the same answer as
	 * getSapSystem() == null. The separate flag gives callers a uniform presence check for every
	 * entry.
	 */
	public boolean getSapSystemIsNull()  {
		return _bSapSystemNull;
	}

	public boolean getSapClientIsNull()  {
		return _bSapClientNull;
	}

	public boolean getCodTipoAnagraficaIsNull()  {
		return _bCodTipoAnagraficaNull;
	}

	public boolean getFlagStatoIsNull()  {
		return _bFlagStatoNull;
	}

	public boolean getCodSedeTecnicaIsNull()  {
		return _bCodSedeTecnicaNull;
	}

	public boolean getCodStructuraIsNull()  {
		return _bCodStructuraNull;
	}

	public boolean getCodFilieraIsNull()  {
		return _bCodFilieraNull;
	}

	public boolean getCodSedeTecnicaPadreIsNull()  {
		return _bCodSedeTecnicaPadreNull;
	}

	public boolean getCodSedeTecnicaExtIsNull()  {
		return _bCodSedeTecnicaExtNull;
	}

	public boolean getCodCategoriaIsNull()  {
		return _bCodCategoriaNull;
	}

	public boolean getDesSedeTecnicaIsNull()  {
		return _bDesSedeTecnicaNull;
	}

	public boolean getCodCentroTrabajoIsNull()  {
		return _bCodCentroTrabajoNull;
	}

	public boolean getCodMacroSistemaIsNull()  {
		return _bCodMacroSistemaNull;
	}

	public boolean getCodIndisponibilidadIsNull()  {
		return _bCodIndisponibilidadNull;
	}

	public boolean getCentroCosteIsNull()  {
		return _bCentroCosteNull;
	}

	public boolean getTipoElementoIsNull()  {
		return _bTipoElementoNull;
	}

	public boolean getTipoFuncionIsNull()  {
		return _bTipoFuncionNull;
	}

	public boolean getCodPerfilIsNull()  {
		return _bCodPerfilNull;
	}

	public boolean getCodUbIsNull()  {
		return _bCodUbNull;
	}

	public boolean getFecHorValCodUBIsNull()  {
		return _bFecHorValCodUBNull;
	}

	public boolean getCodDivisionIsNull()  {
		return _bCodDivisionNull;
	}

	/**
	 * True until setRela_G_D has received a non-null list. It says nothing about whether that list
	 * has elements, since an empty list also turns it false.
	 */
	public boolean getRela_G_DIsNull()  {
		return _bRela_G_DNull;
	  }

	public boolean getRela_D_GIsNull()  {
		return _bRela_D_GNull;
	  }

	public boolean getRela_D_DMIsNull()  {
		return _bRela_D_DMNull;
	  }

	public boolean getRela_D_NMIsNull()  {
		return _bRela_D_NMNull;
	  }

	public boolean getRela_D_DVIsNull()  {
		return _bRela_D_DVNull;
	  }

	public boolean getRela_D_NVIsNull()  {
		return _bRela_D_NVNull;
	  }

	public boolean getRela_NM_DVIsNull()  {
		return _bRela_NM_DVNull;
	  }

	public boolean getRela_G_GIsNull()  {
		return _bRela_G_GNull;
	  }


	/**
	 * Together with initAll, this is the only way to return an entry to the unset state, because
	 * the setter ignores null. It sets the value and the marker back exactly as the constructor
	 * does.
	 */
	public void initSapSystem()  {
		_szSapSystem=null;
		_bSapSystemNull=true;
	}

	public void initSapClient()  {
		_szSapClient=null;
		_bSapClientNull=true;
	}

	public void initCodTipoAnagrafica()  {
		_szCodTipoAnagrafica=null;
		_bCodTipoAnagraficaNull=true;
	}

	public void initFlagStato()  {
		_szFlagStato=null;
		_bFlagStatoNull=true;
	}

	public void initCodSedeTecnica()  {
		_szCodSedeTecnica=null;
		_bCodSedeTecnicaNull=true;
	}

	public void initCodStructura()  {
		_szCodStructura=null;
		_bCodStructuraNull=true;
	}

	public void initCodFiliera()  {
		_szCodFiliera=null;
		_bCodFilieraNull=true;
	}

	public void initCodSedeTecnicaPadre()  {
		_szCodSedeTecnicaPadre=null;
		_bCodSedeTecnicaPadreNull=true;
	}

	public void initCodSedeTecnicaExt()  {
		_szCodSedeTecnicaExt=null;
		_bCodSedeTecnicaExtNull=true;
	}

	public void initCodCategoria()  {
		_szCodCategoria=null;
		_bCodCategoriaNull=true;
	}

	public void initDesSedeTecnica()  {
		_szDesSedeTecnica=null;
		_bDesSedeTecnicaNull=true;
	}

	public void initCodCentroTrabajo()  {
		_szCodCentroTrabajo=null;
		_bCodCentroTrabajoNull=true;
	}

	public void initCodMacroSistema()  {
		_szCodMacroSistema=null;
		_bCodMacroSistemaNull=true;
	}

	public void initCodIndisponibilidad()  {
		_szCodIndisponibilidad=null;
		_bCodIndisponibilidadNull=true;
	}

	public void initCentroCoste()  {
		_szCentroCoste=null;
		_bCentroCosteNull=true;
	}

	public void initTipoElemento()  {
		_szTipoElemento=null;
		_bTipoElementoNull=true;
	}

	public void initTipoFuncion()  {
		_szTipoFuncion=null;
		_bTipoFuncionNull=true;
	}

	public void initCodPerfil()  {
		_szCodPerfil=null;
		_bCodPerfilNull=true;
	}

	public void initCodUb()  {
		_szCodUb=null;
		_bCodUbNull=true;
	}

	public void initFecHorValCodUB()  {
		_szFecHorValCodUB=null;
		_bFecHorValCodUBNull=true;
	}

	public void initCodDivision()  {
		_szCodDivision=null;
		_bCodDivisionNull=true;
	}

	/**
	 * Drops only this object's reference to the list. The list itself is not cleared, so any other
	 * holder of that list still sees its elements.
	 */
	public void initRela_G_D()  {
		_alRela_G_D=null;
		_bRela_G_DNull=true;
	  }

	public void initRela_D_G()  {
		_alRela_D_G=null;
		_bRela_D_GNull=true;
	  }

	public void initRela_D_DM()  {
		_alRela_D_DM=null;
		_bRela_D_DMNull=true;
	  }

	public void initRela_D_NM()  {
		_alRela_D_NM=null;
		_bRela_D_NMNull=true;
	  }

	public void initRela_D_DV()  {
		_alRela_D_DV=null;
		_bRela_D_DVNull=true;
	  }

	public void initRela_D_NV()  {
		_alRela_D_NV=null;
		_bRela_D_NVNull=true;
	  }

	public void initRela_NM_DV()  {
		_alRela_NM_DV=null;
		_bRela_NM_DVNull=true;
	  }

	public void initRela_G_G()  {
		_alRela_G_G=null;
		_bRela_G_GNull=true;
	  }


	/**
	 * Repeats the constructor's assignments one by one, so a reused instance ends up
	 * indistinguishable from a new one. Adding an entry to this class means updating the field
	 * pair, the constructor, the setter, both getters, the single init method and this method
	 * together, or the entries drift out of step.
	 */
	public void  initAll() {
		_szSapSystem=null;
		_bSapSystemNull=true;

		_szSapClient=null;
		_bSapClientNull=true;

		_szCodTipoAnagrafica=null;
		_bCodTipoAnagraficaNull=true;

		_szFlagStato=null;
		_bFlagStatoNull=true;

		_szCodSedeTecnica=null;
		_bCodSedeTecnicaNull=true;

		_szCodStructura=null;
		_bCodStructuraNull=true;

		_szCodFiliera=null;
		_bCodFilieraNull=true;

		_szCodSedeTecnicaPadre=null;
		_bCodSedeTecnicaPadreNull=true;

		_szCodSedeTecnicaExt=null;
		_bCodSedeTecnicaExtNull=true;

		_szCodCategoria=null;
		_bCodCategoriaNull=true;

		_szDesSedeTecnica=null;
		_bDesSedeTecnicaNull=true;

		_szCodCentroTrabajo=null;
		_bCodCentroTrabajoNull=true;

		_szCodMacroSistema=null;
		_bCodMacroSistemaNull=true;

		_szCodIndisponibilidad=null;
		_bCodIndisponibilidadNull=true;

		_szCentroCoste=null;
		_bCentroCosteNull=true;

		_szTipoElemento=null;
		_bTipoElementoNull=true;

		_szTipoFuncion=null;
		_bTipoFuncionNull=true;

		_szCodPerfil=null;
		_bCodPerfilNull=true;

		_szCodUb=null;
		_bCodUbNull=true;

		_szFecHorValCodUB=null;
		_bFecHorValCodUBNull=true;

		_szCodDivision=null;
		_bCodDivisionNull=true;

		_alRela_G_D=null;
		_bRela_G_DNull=true;

		_alRela_D_G=null;
		_bRela_D_GNull=true;

		_alRela_D_DM=null;
		_bRela_D_DMNull=true;

		_alRela_D_NM=null;
		_bRela_D_NMNull=true;

		_alRela_D_DV=null;
		_bRela_D_DVNull=true;

		_alRela_D_NV=null;
		_bRela_D_NVNull=true;

		_alRela_NM_DV=null;
		_bRela_NM_DVNull=true;

		_alRela_G_G=null;
		_bRela_G_GNull=true;

	 }
}
