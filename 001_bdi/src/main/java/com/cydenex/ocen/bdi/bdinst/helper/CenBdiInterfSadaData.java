/*
 * Builds display rows for the technical characteristics of an element. Each TechnicalData is
 * filled from one database row by loadResultSet, which capitalizes the description and rewrites
 * the raw value by its type: booleans become Si/No, enumeration codes become their text and
 * numbers get fixed decimals. When the row names a DECODE view, the value is then mapped through
 * that view's code-to-description pairs. TechnicalData is an inner class, so it uses the outer
 * instance's request header and its two lookup caches; create rows with newTechicalData and
 * collect them with addTechnicalData. Because the caches live on the outer instance, each
 * enumeration id or view name is queried once for all rows loaded through the same object.
 */
package com.cydenex.ocen.bdi.bdinst.helper;

import com.cydenex.ocen.bdi.comun.helper.CenBdiTableViewsHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ResultDBQueryDOMImpl;
import com.cydenex.ocen.util.String_helper;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidResult;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CenBdiInterfSadaData {

	
	/**
	 * Initial capacity for the lists, hashtables and argument array; getsEnumeratedValues writes
	 * slot 0 of its array, so this must stay at least 1.
	 */
	private final static int _TAM_INICIAL = 1;
	/**
	 * Stores the header and creates empty containers. The header's connection, user, locale and
	 * error bundle are read later by the lookups, so the header must stay usable while rows are
	 * loaded.
	 */
	public CenBdiInterfSadaData(CenRqHeaderData header) throws CenBusinessRuleException {		
		super();
		_header = header;
		_lTechnical = new ArrayList(_TAM_INICIAL);
		_hEnumerated = new Hashtable(_TAM_INICIAL);
		_hView = new Hashtable(_TAM_INICIAL);

	}
	
	
	/**
	 * The list's own toString prints each row through TechnicalData.toString, which starts every
	 * row on a new line.
	 */
	public String toString()
	{
			
		StringBuffer strBuffer = new StringBuffer();
		
		strBuffer.append("TECHNICAL_DATA: ");
		strBuffer.append(getTechicalData().toString());		
		
		return strBuffer.toString();
	}
	
	private List _lTechnical = null;
	private CenRqHeaderData _header = null;
	/**
	 * Maps an enumeration id, as a decimal string, to that enumeration's code-to-text Hashtable;
	 * evaluateResultSet fills it on first use.
	 */
	private Hashtable _hEnumerated = null;
	/**
	 * Maps a view name to its code-to-description Hashtable; evaluateDecode fills it on first use.
	 */
	private Hashtable _hView = null;
	
	public List getTechicalData()
	{
		return _lTechnical;
	}	
	public void addTechnicalData(TechnicalData _oTechnicalData) 
	{
		_lTechnical.add(_oTechnicalData);		
	}
	public TechnicalData newTechicalData()
	{
		return new TechnicalData();
	}
	
	// Loads the code/value pairs of the given enumeration from the database.
	private static final Hashtable getsEnumeratedValues(CenRqHeaderData header, String strIdEnum) throws CenBusinessRuleException
	{				
		Hashtable hResult = new Hashtable(_TAM_INICIAL);;
		ResultSet rset = null;
		GcqsQuerySystem querySystem = null;
		List vecArgs = new Vector(_TAM_INICIAL);
		List vecArgsList = new Vector(_TAM_INICIAL);
		String sKey = null;
		String sValue = null;		
		String[] aValues = new String[_TAM_INICIAL];
			
		// The query takes a vector of argument groups, each a vector of String arrays; here there
		// is one group holding a single array with the enumeration id.
		aValues[0] = strIdEnum;
		vecArgs.add(aValues);		
		vecArgsList.add(vecArgs);
		try
		{
			String sMethodName = "CENBDI_BDI_VALORES_ENUMERADOS_LIST";
						
			querySystem = new GcqsQuerySystem(sMethodName, (Vector)vecArgsList, header.getUser().getId(),
											  header.getUser().getName(), header.getProfile().getId(),
											  header.getLanguage().getLanguageCode(),
											  header.getCountry().getCountryCode());
			
			querySystem.setConnection(header.getConn());
			querySystem.execute();
						
			List vecResults = querySystem.getResults();

			if( vecResults.size() > 0 )
			{
				// Only the first result is read, and element 1 of its entry is taken as the
				// ResultSet.
				List vecAux = (Vector )vecResults.get(0);
				rset = (ResultSet)vecAux.get(1);

				while( rset.next() )
				{
					sKey = rset.getString("COD_ENUMERADO");
					sValue = rset.getString("VALOR");
					// Rows with a null code or value are skipped, and a repeated code keeps the
					// value of the last row read.
					if( sKey != null && sValue != null )
					{
						hResult.put(sKey, sValue);
					}
				}
			}
		}
		catch( SQLException e )
		{
			// Database and query-system failures are both rethrown as CenBusinessRuleException
			// with code -100 and a localized message that embeds the original message.
			final String KEY = "ErrorWhileOperatingDatabase";
			final String MESSAGE = String_helper.format(header.getErrBundle().getString(KEY), e.getMessage());
			throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE, KEY , MESSAGE);
		}		
		catch( GcqsQuerySystemException e )
		{
			final String KEY = "ErrorWhileOperatingQuerySystem";
			final String MESSAGE = String_helper.format(header.getErrBundle().getString(KEY), e.getMessage());
			throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE, KEY , MESSAGE);
		}
		finally
		{
			// Statements and the result set are closed whether or not the read succeeded; errors
			// while closing are ignored so they cannot replace the exception already in flight.
			if( querySystem != null){
				try { querySystem.closeStatements(); } catch(SQLException e) { }
			}

			if( rset != null){
				try { rset.close(); } catch(SQLException e) { }
			}
		}
		return hResult;
	}
		
	// Reads the rows of the given view and maps each code attribute to its description attribute.
	public static final Hashtable getsViewValues(CenRqHeaderData header, String strViewName) throws BusinessRuleException
	{	
		ResultDBQueryDOMImpl result = null;	
		List lstTableNames = new ArrayList(_TAM_INICIAL);
		Document doc = null;
		NodeList nodeListRef = null;
		int SIZE_NODE_LIST = 0;
		int SIZE_ATTR = 0;
		NamedNodeMap namedNodeMapRef = null;
		Node nodeAttr = null;
		String strName = null;
		String strKey = null;
		String strValue = null;
		Hashtable hResult = new Hashtable(_TAM_INICIAL);
		
		try
		{				
			lstTableNames.add(strViewName);		
			
			// The view is requested as an XML document of ROW elements; a null result yields an
			// empty map.
			result = CenBdiTableViewsHelper.getTableViewsXML(header.getConn(),
					                                         (ArrayList) lstTableNames, null, 
					                                         header.getErrBundle());
								  
			if( result != null )
			{
				doc = result.getDocument();
				nodeListRef = doc.getElementsByTagName("ROW");		

				if( nodeListRef != null )
				{
					SIZE_NODE_LIST = nodeListRef.getLength();
					for ( int i=0; i<SIZE_NODE_LIST; i++ )
					{
						namedNodeMapRef = nodeListRef.item(i).getAttributes( );
						if( namedNodeMapRef != null )
						{
							// Reset for each row so a row missing one attribute cannot reuse the
							// previous row's value. Such a row is skipped, and a repeated code is
							// overwritten by the later row.
							strKey = null;
							strValue = null;
							SIZE_ATTR = namedNodeMapRef.getLength();
							for( int j=0; j<SIZE_ATTR; j++ )
							{
								nodeAttr = namedNodeMapRef.item(j);
								if(nodeAttr != null)
								{									
									strName = nodeAttr.getNodeName();
									if( _ATTR_CODE.equals( strName) )
									{
										strKey = nodeAttr.getNodeValue( );
										continue;
									}	
									else if( _ATTR_DES.equals( strName ) )
									{
										strValue = nodeAttr.getNodeValue();							
										continue;
									}
								}
							}
							if( strKey != null && strValue != null )
							{
								hResult.put( strKey, strValue );
							}	
						}				
					}
				}
			}
			return hResult;
		}
		catch(InvalidResult ex)
		{
			// A rejected result and a DOM failure both produce the InvalidXMLFormat message,
			// formatted with the integer 1.
			final String KEY = "InvalidXMLFormat";
			final String MESSAGE = String_helper.format(header.getErrBundle().getString(KEY), new Integer(_OUTPUT));
			throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE, KEY , MESSAGE);
		}
		catch( DOMException e )
		{
			final String KEY = "InvalidXMLFormat";
			final String MESSAGE = String_helper.format(header.getErrBundle().getString(KEY), new Integer(_OUTPUT));
			throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE, KEY , MESSAGE);
		}		
	}
	
    /**
     * Parses sValue with '.' as the decimal separator and reprints it with exactly iPrecission
     * fraction digits, so "3.14159" with precision 2 gives "3.14" and "5" gives "5.00".
     * Unparseable text returns null, which setValue ignores, so the raw value stays in place.
     */
    private final String getFormatValue(String sValue, int iPrecission,
		   							     				CenRqHeaderData header)
    {
       String strValue = null;
       double doValue = 0;
       Locale locale = new Locale(header.getLanguage().getLanguageCode(),
	                              header.getCountry().getCountryCode());
       DecimalFormatSymbols fSymbols = new DecimalFormatSymbols(locale);
       fSymbols.setDecimalSeparator('.');

       DecimalFormat numberFormatter = new DecimalFormat("###0.##;-###0.##");
       numberFormatter.setDecimalFormatSymbols(fSymbols);
       numberFormatter.setMaximumFractionDigits(iPrecission);
       numberFormatter.setMinimumFractionDigits(iPrecission);

       try
       {
          doValue = (numberFormatter.parse(sValue)).doubleValue();
          strValue = numberFormatter.format(doValue);
       }
       catch (ParseException e)
       {
          strValue = null;
       }

       return strValue;
    }
    /**
     * Upper-cases the first character and lower-cases the rest, so "mOTOR diesel" becomes "Motor
     * diesel". Null or empty input returns an empty string, not null.
     */
    private final String capitalize(String strValue)
    {
      StringBuffer ls_aux = new StringBuffer(_OUTPUT);
      
      if (strValue != null && strValue.length() > 0)
      {
        ls_aux.append(strValue.substring(0,_OUTPUT).toUpperCase());
        ls_aux.append(strValue.substring(_OUTPUT).toLowerCase());
      }
      return ls_aux.toString();
    }
    
	/**
	 * Each field has a companion flag that is true while the field counts as null. The string
	 * setters ignore a null argument, so a value is cleared only through the setNull methods. As a
	 * Comparator, it orders rows by description.
	 */
	public class TechnicalData implements Comparator
	{
		public String toString()
		{
					
			StringBuffer strBuffer = new StringBuffer();
			
			strBuffer.append("\n");
			strBuffer.append("DES_CHARACTER: ");
			strBuffer.append(getDesCharacter());
			strBuffer.append(" ");
			strBuffer.append("VALUE: ");
			strBuffer.append(getValue());
			strBuffer.append(" ");
			strBuffer.append("DECODE: ");
			strBuffer.append(getDecode());
			strBuffer.append(" ");
			strBuffer.append("TYPE_CHARACTER: ");
			strBuffer.append(getTypeCharacter());
			strBuffer.append(" ");
			strBuffer.append("TAMANO: ");
			strBuffer.append(getSize());
						
			return strBuffer.toString();
		}
		
		private String _desCharacter = null;
		private boolean _desCharacterNull = true;
		private String _value = null;
		private boolean _valueNull = true;		
		private String _decode = null;
		private boolean _decodeNull = true;
		private String _typeCharacter = null;
		private boolean _typeCharacterNull = true;
		private long _size = 0;
		private boolean _sizeNull = true;
		private int _precision = 0;
		private boolean _precisionNull = true;
		/**
		 * Code used for every CenBusinessRuleException thrown from this inner class.
		 */
		private static final int _ERROR_BUSSINES_CODE = -100;
		/**
		 * Type codes matched against TYPE_CHARACTER in evaluateResultSet; any other code leaves
		 * the value as it was read.
		 */
		private static final String _ENU = "ENU";
		private static final String _NUM = "NUM";
		private static final String _BOO = "BOO";
		private static final String _NUD = "NUD";
		private static final String _TRUE = "Si";
		private static final String _FALSE = "No";	

		
		public final String getDesCharacter() {
			return _desCharacter;
		}

		public final void setDesCharacter(String sValue) {
			if ( sValue != null )
			{
				_desCharacter = sValue;
				_desCharacterNull = false;
			}			
		}

		public final void setNullDesCharacter() {
			_desCharacter = null;
			_desCharacterNull = true;
		}

		public final boolean isNullDesCharacter() {
			return _desCharacterNull;
		}

		public String getValue() {
			return _value;
		}

		public void setValue(String sValue) {
			if ( sValue != null )
			{
				_value = sValue;
				_valueNull = false;
			}
		}

		public void setNullValue() {
			_value = null;
			_valueNull = true;
		}

		public boolean isNullValue() {
			return _valueNull;
		}

		public String getDecode() {
			return _decode;
		}

		public void setDecode(String sValue) {
			if ( sValue != null )
			{
				_decode = sValue;
				_decodeNull = false;
			}
		}

		public void setNullDecode() {
			_decode = null;
			_decodeNull = true;
		}

		public boolean isNullDecode() {
			return _decodeNull;
		}

		public String getTypeCharacter() {
			return _typeCharacter;
		}

		public void setTypeCharacter(String sValue) {
			if ( sValue != null )
			{
				_typeCharacter = sValue;
				_typeCharacterNull = false;
			}
		}

		public void setNullTypeCharacter() {
			_typeCharacter = null;
			_typeCharacterNull = true;
		}

		public boolean isNullTypeCharacter() {
			return _typeCharacterNull;
		}

		public long getSize() {
			return _size;
		}

		/**
		 * Unlike the string setters, size and precision have no null argument to reject, so every
		 * call marks them as set.
		 */
		public void setSize(long lValue) {
			_size = lValue;
			_sizeNull = false;
		}

		public void setNullSize() {
			_size = 0;
			_sizeNull = true;
		}

		public boolean isNullSize() {
			return _sizeNull;
		}

		public int getPrecision() {
			return _precision;
		}

		public void setPrecision(int lValue) {
			_precision = lValue;
			_precisionNull = false;
		}

		public void setNullPrecision() {
			_precision = 0;
			_precisionNull = true;
		}

		public boolean isNullPrecision() {
			return _precisionNull;
		}
	
			
		/**
		 * Reads the row the caller has positioned the cursor on, without advancing it. The
		 * conversions run right after the read, so getValue afterwards returns the display form
		 * rather than the raw column.
		 */
		public void loadResultSet(ResultSet _rs) throws BusinessRuleException
		{
			try
			{
				// Falls back to the characteristic name when it has no description
				_desCharacter  = _rs.getString("DES_CHARACTER");
				_desCharacterNull = _rs.wasNull();				
				if(_desCharacterNull)
				{				
					_desCharacter = _rs.getString("NOM_CHARACTER");
					_desCharacterNull = _rs.wasNull();				
				}

				// When both description columns are null, capitalize turns the description into an
				// empty string while its null flag stays true.
				_desCharacter = capitalize(_desCharacter);
				_value = _rs.getString("VALUE");
				_valueNull = _rs.wasNull();

				_typeCharacter = _rs.getString("TYPE_CHARACTER");
				_typeCharacterNull = _rs.wasNull();
				
				_decode = _rs.getString("DECODE");
				_decodeNull = _rs.wasNull();
				
				// For a null TAMANO or NUM_DECIMAL, getLong and getInt return 0 and the flag
				// records the null. For enumerations, TAMANO is later used as the enumeration id.
				_size = _rs.getLong("TAMANO");
				_sizeNull = _rs.wasNull();

				_precision = _rs.getInt("NUM_DECIMAL");
				_precisionNull = _rs.wasNull();
				

				evaluateResultSet();
			}
			catch( SQLException e )
			{
				// A missing column or a closed cursor raises SQLException, which is rethrown as
				// CenBusinessRuleException with code -100.
				final String KEY = "ErrorWhileOperatingDatabase";
				final String MESSAGE = String_helper.format(_header.getErrBundle().getString(KEY), e.getMessage());
				throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE, KEY , MESSAGE);
			}			
		}
		
		/**
		 * Compares descriptions with String.compareTo, which is case-sensitive. A null description
		 * or an argument that is not a TechnicalData is caught and reported as equal (0).
		 */
		public int compare(Object o1, Object o2)
		{
		  int result = 0;
		  try 
		  {
			TechnicalData object1 = null;
			TechnicalData object2 = null;

			object1 = (TechnicalData)o1;
			object2 = (TechnicalData)o2;

			result = object1.getDesCharacter().compareTo(object2.getDesCharacter());
		  }
		  catch (Exception e ){
			result = 0;
		  }
		  return result;
		}
		
		// Turns the raw value into its display form according to the characteristic type.
		private void evaluateResultSet() throws BusinessRuleException
		{
			// With no type or no value the type conversion is skipped, but the DECODE step at the
			// end still runs; it changes nothing without a value.
			if( isNullTypeCharacter() || isNullValue() )
			{
			}
			else
			{
				if ( _BOO.equals(getTypeCharacter()) )
				{
					// Any positive number becomes "Si"; zero, negatives and non-numeric text
					// become "No". For example, "1" gives Si, while "0" or "abc" gives No.
					long lValue = 0;
					try
					{
						lValue = Long.parseLong(getValue());
						if ( lValue > 0 )
						{
							setValue(_TRUE);
						}
						else
						{
							setValue(_FALSE);
						}
					}
					catch ( NumberFormatException e )
					{
						setValue(_FALSE);
					}
				}
				else if ( _ENU.equals(getTypeCharacter()) )
				{
					// For enumerations the size holds the enumeration id
					String sKey = new Long(getSize()).toString();
					Hashtable hash = null;
					String sValue = null;
					
					// Size 42 gives key "42". The map is loaded once per id and reused for later
					// rows.
					hash = (Hashtable)_hEnumerated.get(sKey);
					if ( hash == null )
					{
						hash = getsEnumeratedValues(_header, sKey); 
						_hEnumerated.put(sKey, hash);
					}
					// An unknown code keeps the raw code as the value.
					sValue = (String)hash.get(getValue());
					if ( sValue != null )
					{
						setValue(sValue);	
					}
				}
				else if ( _NUM.equals(getTypeCharacter()) ||
						  _NUD.equals(getTypeCharacter()) )
				{
					// NUM and NUD are formatted the same way, using the precision from
					// NUM_DECIMAL, which is 0 when that column was null.
					setValue(getFormatValue(getValue(), _precision, _header));
				}
			}
			// Runs after the type conversion, so the view lookup is keyed by the converted value,
			// such as Si/No for booleans or the enumeration text.
			evaluateDecode();
		}
		
		private void evaluateDecode() throws BusinessRuleException
		{
		  
			Hashtable hash = null;
			String sValue = null;
			String sKey = null;
  
			// Needs both a view name and a value; a code missing from the view leaves the value
			// unchanged.
			if( !isNullDecode() && !isNullValue() )
			{
				sKey = getDecode();
				hash = (Hashtable)_hView.get(sKey);
				if ( hash == null )
				{
					// getsViewValues returns an empty map rather than null when the view yields
					// nothing, so that view is not queried again for later rows.
					hash = getsViewValues(_header, sKey); 
					_hView.put(sKey, hash);
				}
				sValue = (String)hash.get(getValue());
				if ( sValue != null )
				{
				 setValue(sValue);	
				}
			}
		}
	}
	
	
	/**
	 * Code for errors thrown by the outer class's static lookups.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;	
	/**
	 * Used as the split point in capitalize and as the argument of the InvalidXMLFormat message.
	 */
	private static final int _OUTPUT = 1;
	/**
	 * Attribute names read from each ROW element: the code becomes the key and the description
	 * becomes the value.
	 */
	private static final String _ATTR_CODE = "S_1_COD";
	private static final String _ATTR_DES = "S_2_DES";
}
