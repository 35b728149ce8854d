package com.cydenex.ocen.combustibles.persistence.delivery;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * Row holder for one delivery record. Each column keeps three members: the value, a Null flag and
 * a Modified flag. A new object starts with every Null flag true and every Modified flag false, so
 * until a setter runs every column reads as NULL and unchanged. For primitive columns the value
 * alone cannot tell NULL apart from 0 or false; only the Null flag can.
 */
public class CencmbEntregas
{

    /**
     * This is the only reference-typed column, so it is the only value that can itself be null.
     * Its Null flag is kept in step with it by both setters.
     */
    private String codTermEnCon;
    /**
     * Starts true because an unset String column holds null, which this class treats as NULL.
     */
    private boolean codTermEnConNull = true;
    private boolean codTermEnConModified = false;
    /**
     * Primitive columns start at Java's default 0 or false, the same value the setNull methods
     * write. A fresh object and an explicitly nulled column therefore differ only in the Modified
     * flag.
     */
    private double cantidadAlbaran;
    private boolean cantidadAlbaranNull = true;
    private boolean cantidadAlbaranModified = false;
    private long nSumin;
    private boolean nSuminNull = true;
    private boolean nSuminModified = false;
    private long nRatiosConsumos;
    private boolean nRatiosConsumosNull = true;
    private boolean nRatiosConsumosModified = false;
    private boolean automatico;
    private boolean automaticoNull = true;
    private boolean automaticoModified = false;
    private long nConsumos;
    private boolean nConsumosNull = true;
    private boolean nConsumosModified = false;
    private double prima;
    private boolean primaNull = true;
    private boolean primaModified = false;
    private long nContDesbalances;
    private boolean nContDesbalancesNull = true;
    private boolean nContDesbalancesModified = false;
    private double precioPenCant;
    private boolean precioPenCantNull = true;
    private boolean precioPenCantModified = false;
    private long nConceptosMarco;
    private boolean nConceptosMarcoNull = true;
    private boolean nConceptosMarcoModified = false;
    private boolean flagPorDefecto;
    private boolean flagPorDefectoNull = true;
    private boolean flagPorDefectoModified = false;
    private boolean entregaRepartida;
    private boolean entregaRepartidaNull = true;
    private boolean entregaRepartidaModified = false;
    private long codRegul;
    private boolean codRegulNull = true;
    private boolean codRegulModified = false;
    private long tipoMuestreo;
    private boolean tipoMuestreoNull = true;
    private boolean tipoMuestreoModified = false;
    private double cantidadPuntoEntrega;
    private boolean cantidadPuntoEntregaNull = true;
    private boolean cantidadPuntoEntregaModified = false;
    private double cantFirstStick;
    private boolean cantFirstStickNull = true;
    private boolean cantFirstStickModified = false;
    private double cantSecondStick;
    private boolean cantSecondStickNull = true;
    private boolean cantSecondStickModified = false;
    private double cantFirstBridge;
    private boolean cantFirstBridgeNull = true;
    private boolean cantFirstBridgeModified = false;
    private double cantSecondBridge;
    private boolean cantSecondBridgeNull = true;
    private boolean cantSecondBridgeModified = false;
    private double cantFirstTank;
    private boolean cantFirstTankNull = true;
    private boolean cantFirstTankModified = false;
    private double cantSecondTank;
    private boolean cantSecondTankNull = true;
    private boolean cantSecondTankModified = false;
    private double priceBridge;
    private boolean priceBridgeNull = true;
    private boolean priceBridgeModified = false;
    private long coinPriceBridge;
    private boolean coinPriceBridgeNull = true;
    private boolean coinPriceBridgeModified = false;
    private double cantidadFacturable;
    private boolean cantidadFacturableNull = true;
    private boolean cantidadFacturableModified = false;
    private double precioReferPro;
    private boolean precioReferProNull = true;
    private boolean precioReferProModified = false;

    
    /**
     * Establece el valor para el campo COD_TERM_EN_CON
     *
     * @param _codTermEnCon valor
     */
    public void setCodTermEnCon(String _codTermEnCon)
    {
        // The Null flag is cleared first and then raised again below when the argument is null. So
        // setCodTermEnCon(null) ends in the same state as setNullCodTermEnCon: value null, Null
        // true, Modified true.
        this.codTermEnCon = _codTermEnCon;
        this.codTermEnConModified = true;
        this.codTermEnConNull = false;
		
        // Without this check a null string would be recorded as a present value with the Null flag
        // false. Unlike the primitive setters, this one can therefore leave the column NULL.
        if (this.codTermEnCon == null)
            this.codTermEnConNull = true;
    }

    /**
     * Establece el valor <i>null</i> para el campo COD_TERM_EN_CON
     *
     */
    public void setNullCodTermEnCon()
    {
        // Clearing through this method or through setCodTermEnCon(null) leaves exactly the same
        // state. Either call still counts as a modification.
        this.codTermEnCon = null;
        this.codTermEnConModified = true;
        this.codTermEnConNull = true;
		
    }
	
    /**
     * Obtiene el valor del campo <i>codTermEnConNull</i>
     *
     * @return <i>true</i> si el campo est&aacute; en estado NULL, <i>false</i> en caso contrario
     */
    public boolean isNullCodTermEnCon()
    {
        return this.codTermEnConNull;
    }
	
    /**
     * Obtiene el valor del campo CANTIDAD_ALBARAN
     *
     * @return valor del campo CANTIDAD_ALBARAN
     */
    public double getCantidadAlbaran()
    {
        return this.cantidadAlbaran;
    }

    /**
     * Establece el valor para el campo CANTIDAD_ALBARAN
     *
     * @param _cantidadAlbaran valor
     */
    public void setCantidadAlbaran(double _cantidadAlbaran)
    {
        // Any double is accepted as a present value, including 0, negatives and NaN. No range is
        // checked, and the Null flag is always cleared.
        this.cantidadAlbaran = _cantidadAlbaran;
        // Modified is raised even when the new value equals the old one. The flag records that a
        // setter ran, not that the value changed, and no code here ever lowers it again.
        this.cantidadAlbaranModified = true;
        this.cantidadAlbaranNull = false;
    }

    /**
     * Establece el valor <i>null</i> para el campo CANTIDAD_ALBARAN
     *
     */
    public void setNullCantidadAlbaran()
    {
        // The value is reset to 0 so getCantidadAlbaran returns 0 for a NULL column. Callers that
        // must tell a stored 0 apart from NULL have to ask isNullCantidadAlbaran, not compare the
        // value.
        this.cantidadAlbaran = (double)0;
        this.cantidadAlbaranModified = true;
        this.cantidadAlbaranNull = true;
		
    }
	
    /**
     * Calcula la suma de la columna CANTIDAD_ALBARAN para todos los registros coincidentes con el criterio recibido
     *
     * @param _connection conexi&oacute;n con la base de datos a utilizar
     * @param _where criterio de b&uacute;squeda
     * @return resultado de la suma
	 * @throws SQLException ante un error en la conexi&oacute;n con la base de datos
     */
    public static double sumCantidadAlbaran(Connection _connection, String _where) throws SQLException
    {
    	// The column name is a fixed literal, so only _where varies per call and it is handed on
    	// unchanged. The sum comes back as a double for every column, whatever the column's own
    	// type.
    	return sumByCriteria(_connection, _where, "CANTIDAD_ALBARAN");
    }
	
    /**
     * Obtiene el valor del campo <i>cantidadAlbaranNull</i>
     *
     * @return <i>true</i> si el campo est&aacute; en estado NULL, <i>false</i> en caso contrario
     */
    public boolean isNullCantidadAlbaran()
    {
        return this.cantidadAlbaranNull;
    }
	
    /**
     * Obtiene el valor del campo N_SUMIN
     *
     * @return valor del campo N_SUMIN
     */
    public long getNSumin()
    {
        return this.nSumin;
    }

    /**
     * Establece el valor para el campo N_SUMIN
     *
     * @param _nSumin valor
     */
    public void setNSumin(long _nSumin)
    {
        // Zero and negative numbers are stored as present values. Only setNullNSumin marks the
        // column NULL.
        this.nSumin = _nSumin;
        this.nSuminModified = true;
        this.nSuminNull = false;
    }

    /**
     * Establece el valor <i>null</i> para el campo N_SUMIN
     *
     */
    public void setNullNSumin()
    {
        // After this call getNSumin returns 0, the same as a stored 0. Check isNullNSumin before
        // trusting the value.
        this.nSumin = (long)0;
        this.nSuminModified = true;
        this.nSuminNull = true;
		
    }
	
    /**
     * Calcula la suma de la columna N_SUMIN para todos los registros coincidentes con el criterio recibido
     *
     * @param _connection conexi&oacute;n con la base de datos a utilizar
     * @param _where criterio de b&uacute;squeda
     * @return resultado de la suma
	 * @throws SQLException ante un error en la conexi&oacute;n con la base de datos
     */
    public static double sumNSumin(Connection _connection, String _where) throws SQLException
    {
    	// N_SUMIN is a long column but its sum is returned as a double. A double holds integers
    	// exactly only up to 2^53 (9,007,199,254,740,992), so a larger total loses its lowest
    	// digits.
    	return sumByCriteria(_connection, _where, "N_SUMIN");
    }
	
    /**
     * Obtiene el valor del campo <i>nSuminNull</i>
     *
     * @return <i>true</i> si el campo est&aacute; en estado NULL, <i>false</i> en caso contrario
     */
    public boolean isNullNSumin()
    {
        return this.nSuminNull;
    }
	
    /**
     * Obtiene el valor del campo N_RATIOS_CONSUMOS
     *
     * @return valor del campo N_RATIOS_CONSUMOS
     */
    public long getNRatiosConsumos()
    {
        return this.nRatiosConsumos;
    }

    /**
     * Establece el valor para el campo N_RATIOS_CONSUMOS
     *
     * @param _nRatiosConsumos valor
     */
    public void setNRatiosConsumos(long _nRatiosConsumos)
    {
        // Any long is stored as given and the Null flag is cleared. There is no range check.
        this.nRatiosConsumos = _nRatiosConsumos;
        this.nRatiosConsumosModified = true;
        this.nRatiosConsumosNull = false;
    }

    /**
     * Establece el valor <i>null</i> para el campo N_RATIOS_CONSUMOS
     *
     */
    public void setNullNRatiosConsumos()
    {
        // A NULL column reads back as 0 through getNRatiosConsumos.
        this.nRatiosConsumos = (long)0;
        this.nRatiosConsumosModified = true;
        this.nRatiosConsumosNull = true;
		
    }
	
    /**
     * Calcula la suma de la columna N_RATIOS_CONSUMOS para todos los registros coincidentes con el criterio recibido
     *
     * @param _connection conexi&oacute;n con la base de datos a utilizar
     * @param _where criterio de b&uacute;squeda
     * @return resultado de la suma
	 * @throws SQLException ante un error en la conexi&oacute;n con la base de datos
     */
    public static double sumNRatiosConsumos(Connection _connection, String _where) throws SQLException
    {
    	// As with every long column here, the total is returned as a double and is exact only up
    	// to 2^53.
    	return sumByCriteria(_connection, _where, "N_RATIOS_CONSUMOS");
    }
	
    /**
     * Obtiene el valor del campo <i>nRatiosConsumosNull</i>
     *
     * @return <i>true</i> si el campo est&aacute; en estado NULL, <i>false</i> en caso contrario
     */
    public boolean isNullNRatiosConsumos()
    {
        return this.nRatiosConsumosNull;
    }
	
    /**
     * Obtiene el valor del campo AUTOMATICO
     *
     * @return valor del campo AUTOMATICO
     */
    public boolean getAutomatico()
    {
        return this.automatico;
    }

    /**
     * Establece el valor para el campo AUTOMATICO
     *
     * @param _automatico valor
     */
    public void setAutomatico(boolean _automatico)
    {
        // Both true and false count as present values here; NULL can only be reached through
        // setNullAutomatico.
        this.automatico = _automatico;
        this.automaticoModified = true;
        this.automaticoNull = false;
    }

    /**
     * Establece el valor <i>null</i> para el campo AUTOMATICO
     *
     */
    public void setNullAutomatico()
    {
        // Writes false so getAutomatico returns false for a NULL column. A column set with
        // setAutomatico(false) differs from this state only in isNullAutomatico.
        this.automatico = (boolean)false;
        this.automaticoModified = true;
        this.automaticoNull = true;
		
    }
	
    /**
     * Calcula la suma de la columna AUTOMATICO para todos los registros coincidentes con el criterio recibido
     *
     * @param _connection conexi&oacute;n con la base de datos a utilizar
     * @param _where criterio de b&uacute;squeda
     * @return resultado de la suma
	 * @throws SQLException ante un error en la conexi&oacute;n con la base de datos
     */
    public static double sumAutomatico(Connection _connection, String _where) throws SQLException
    {
    	// Uses the same summing path as the numeric columns, with only the column name changed.
    	return sumByCriteria(_connection, _where, "AUTOMATICO");
    }
	
    /**
     * Obtiene el valor del campo <i>automaticoNull</i>
     *
     * @return <i>true</i> si el campo est&aacute; en estado NULL, <i>false</i> en caso contrario
     */
    public boolean isNullAutomatico()
    {
        return this.automaticoNull;
    }
	
    /**
     * Obtiene el valor del campo N_CONSUMOS
     *
     * @return valor del campo N_CONSUMOS
     */
    public long getNConsumos()
    {
        return this.nConsumos;
    }

    /**
     * Establece el valor para el campo N_CONSUMOS
     *
     * @param _nConsumos valor
     */
    public void setNConsumos(long _nConsumos)
    {
        // Clearing the Null flag here marks the column as present even when the value is 0.
        this.nConsumos = _nConsumos;
        this.nConsumosModified = true;
        this.nConsumosNull = false;
    }

    /**
     * Establece el valor <i>null</i> para el campo N_CONSUMOS
     *
     */
    public void setNullNConsumos()
    {
        // Reads back as 0 afterwards; isNullNConsumos is the only way to see the NULL.
        this.nConsumos = (long)0;
        this.nConsumosModified = true;
        this.nConsumosNull = true;
		
    }
	
    /**
     * Calcula la suma de la columna N_CONSUMOS para todos los registros coincidentes con el criterio recibido
     *
     * @param _connection conexi&oacute;n con la base de datos a utilizar
     * @param _where criterio de b&uacute;squeda
     * @return resultado de la suma
	 * @throws SQLException ante un error en la conexi&oacute;n con la base de datos
     */
    public static double sumNConsumos(Connection _connection, String _where) throws SQLException
    {
    	// Returned as a double, so totals beyond 2^53 are not exact.
    	return sumByCriteria(_connection, _where, "N_CONSUMOS");
    }
	
    /**
     * Obtiene el valor del campo <i>nConsumosNull</i>
     *
     * @return <i>true</i> si el campo est&aacute; en estado NULL, <i>false</i> en caso contrario
     */
    public boolean isNullNConsumos()
    {
        return this.nConsumosNull;
    }
	
    /**
     * Obtiene el valor del campo PRIMA
     *
     * @return valor del campo PRIMA
     */
    public double getPrima()
    {
        return this.prima;
    }

    /**
     * Establece el valor para el campo PRIMA
     *
     * @param _prima valor
     */
    public void setPrima(double _prima)
    {
        // Any double is accepted, including 0 and negatives, and the column is marked present.
        this.prima = _prima;
        this.primaModified = true;
        this.primaNull = false;
    }

    /**
     * Establece el valor <i>null</i> para el campo PRIMA
     *
     */
    public void setNullPrima()
    {
        // getPrima returns 0 after this call, so a stored zero premium and a NULL premium look
        // alike without isNullPrima.
        this.prima = (double)0;
        this.primaModified = true;
        this.primaNull = true;
		
    }
	
    /**
     * Calcula la suma de la columna PRIMA para todos los registros coincidentes con el criterio recibido
     *
     * @param _connection conexi&oacute;n con la base de datos a utilizar
     * @param _where criterio de b&uacute;squeda
     * @return resultado de la suma
	 * @throws SQLException ante un error en la conexi&oacute;n con la base de datos
     */
    public static double sumPrima(Connection _connection, String _where) throws SQLException
    {
    	return sumByCriteria(_connection, _where, "PRIMA");
    }
	
    /**
     * Obtiene el valor del campo <i>primaNull</i>
     *
     * @return <i>true</i> si el campo est&aacute; en estado NULL, <i>false</i> en caso contrario
     */
    public boolean isNullPrima()
    {
        return this.primaNull;
    }
	
    /**
     * Obtiene el valor del campo N_CONT_DESBALANCES
     *
     * @return valor del campo N_CONT_DESBALANCES
     */
    public long getNContDesbalances()
    {
        return this.nContDesbalances;
    }

    /**
     * Establece el valor para el campo N_CONT_DESBALANCES
     *
     * @param _nContDesbalances valor
     */
    public void setNContDesbalances(long _nContDesbalances)
    {
        // Stores the count as given and marks it present and modified.
        this.nContDesbalances = _nContDesbalances;
        this.nContDesbalancesModified = true;
        this.nContDesbalancesNull = false;
    }

    /**
     * Establece el valor <i>null</i> para el campo N_CONT_DESBALANCES
     *
     */
    public void setNullNContDesbalances()
    {
        // Resets to 0. Only the Null flag keeps this apart from a real count of 0.
        this.nContDesbalances = (long)0;
        this.nContDesbalancesModified = true;
        this.nContDesbalancesNull = true;
		
    }
	
    /**
     * Calcula la suma de la columna N_CONT_DESBALANCES para todos los registros coincidentes con el criterio recibido
     *
     * @param _connection conexi&oacute;n con la base de datos a utilizar
     * @param _where criterio de b&uacute;squeda
     * @return resultado de la suma
	 * @throws SQLException ante un error en la conexi&oacute;n con la base de datos
     */
    public static double sumNContDesbalances(Connection _connection, String _where) throws SQLException
    {
    	// Long column summed into a double, which is exact only up to 2^53.
    	return sumByCriteria(_connection, _where, "N_CONT_DESBALANCES");
    }
	
    /**
     * Obtiene el valor del campo <i>nContDesbalancesNull</i>
     *
     * @return <i>true</i> si el campo est&aacute; en estado NULL, <i>false</i> en caso contrario
     */
    public boolean isNullNContDesbalances()
    {
        return this.nContDesbalancesNull;
    }
	
    /**
     * Obtiene el valor del campo PRECIO_PEN_CANT
     *
     * @return valor del campo PRECIO_PEN_CANT
     */
    public double getPrecioPenCant()
    {
        return this.precioPenCant;
    }

    /**
     * Establece el valor para el campo PRECIO_PEN_CANT
     *
     * @param _precioPenCant valor
     */
    public void setPrecioPenCant(double _precioPenCant)
    {
        // Any double is stored, with no range check, and the Null flag is cleared.
        this.precioPenCant = _precioPenCant;
        this.precioPenCantModified = true;
        this.precioPenCantNull = false;
    }

    /**
     * Establece el valor <i>null</i> para el campo PRECIO_PEN_CANT
     *
     */
    public void setNullPrecioPenCant()
    {
        // A NULL price reads back as 0 through getPrecioPenCant. Check isNullPrecioPenCant before
        // using it in a calculation.
        this.precioPenCant = (double)0;
        this.precioPenCantModified = true;
        this.precioPenCantNull = true;
		
    }
	
    /**
     * Calcula la suma de la columna PRECIO_PEN_CANT para todos los registros coincidentes con el criterio recibido
     *
     * @param _connection conexi&oacute;n con la base de datos a utilizar
     * @param _where criterio de b&uacute;squeda
     * @return resultado de la suma
	 * @throws SQLException ante un error en la conexi&oacute;n con la base de datos
     */
    public static double sumPrecioPenCant(Connection _connection, String _where) throws SQLException
    {
    	return sumByCriteria(_connection, _where, "PRECIO_PEN_CANT");
    }
	
    /**
     * Obtiene el valor del campo <i>precioPenCantNull</i>
     *
     * @return <i>true</i> si el campo est&aacute; en estado NULL, <i>false</i> en caso contrario
     */
    public boolean isNullPrecioPenCant()
    {
        return this.precioPenCantNull;
    }
	
    /**
     * Obtiene el valor del campo N_CONCEPTOS_MARCO
     *
     * @return valor del campo N_CONCEPTOS_MARCO
     */
    public long getNConceptosMarco()
    {
        return this.nConceptosMarco;
    }

    /**
     * Establece el valor para el campo N_CONCEPTOS_MARCO
     *
     * @param _nConceptosMarco valor
     */
    public void setNConceptosMarco(long _nConceptosMarco)
    {
        // Zero is a present value here, not NULL.
        this.nConceptosMarco = _nConceptosMarco;
        this.nConceptosMarcoModified = true;
        this.nConceptosMarcoNull = false;
    }

    /**
     * Establece el valor <i>null</i> para el campo N_CONCEPTOS_MARCO
     *
     */
    public void setNullNConceptosMarco()
    {
        // The value becomes 0 and the column is marked NULL and modified.
        this.nConceptosMarco = (long)0;
        this.nConceptosMarcoModified = true;
        this.nConceptosMarcoNull = true;
		
    }
	
    /**
     * Calcula la suma de la columna N_CONCEPTOS_MARCO para todos los registros coincidentes con el criterio recibido
     *
     * @param _connection conexi&oacute;n con la base de datos a utilizar
     * @param _where criterio de b&uacute;squeda
     * @return resultado de la suma
	 * @throws SQLException ante un error en la conexi&oacute;n con la base de datos
     */
    public static double sumNConceptosMarco(Connection _connection, String _where) throws SQLException
    {
    	return sumByCriteria(_connection, _where, "N_CONCEPTOS_MARCO");
    }
	
    /**
     * Obtiene el valor del campo <i>nConceptosMarcoNull</i>
     *
     * @return <i>true</i> si el campo est&aacute; en estado NULL, <i>false</i> en caso contrario
     */
    public boolean isNullNConceptosMarco()
    {
        return this.nConceptosMarcoNull;
    }
	
    /**
     * Obtiene el valor del campo FLAG_POR_DEFECTO
     *
     * @return valor del campo FLAG_POR_DEFECTO
     */
    public boolean getFlagPorDefecto()
    {
        return this.flagPorDefecto;
    }

    /**
     * Establece el valor para el campo FLAG_POR_DEFECTO
     *
     * @param _flagPorDefecto valor
     */
    public void setFlagPorDefecto(boolean _flagPorDefecto)
    {
        // Both true and false are present values; only setNullFlagPorDefecto gives NULL.
        this.flagPorDefecto = _flagPorDefecto;
        this.flagPorDefectoModified = true;
        this.flagPorDefectoNull = false;
    }

    /**
     * Establece el valor <i>null</i> para el campo FLAG_POR_DEFECTO
     *
     */
    public void setNullFlagPorDefecto()
    {
        // Writes false, so getFlagPorDefecto cannot be used alone to detect a NULL column.
        this.flagPorDefecto = (boolean)false;
        this.flagPorDefectoModified = true;
        this.flagPorDefectoNull = true;
		
    }
	
    /**
     * Calcula la suma de la columna FLAG_POR_DEFECTO para todos los registros coincidentes con el criterio recibido
     *
     * @param _connection conexi&oacute;n con la base de datos a utilizar
     * @param _where criterio de b&uacute;squeda
     * @return resultado de la suma
	 * @throws SQLException ante un error en la conexi&oacute;n con la base de datos
     */
    public static double sumFlagPorDefecto(Connection _connection, String _where) throws SQLException
    {
    	// Uses the same summing path as the numeric columns, with only the column name changed.
    	return sumByCriteria(_connection, _where, "FLAG_POR_DEFECTO");
    }
	
    /**
     * Obtiene el valor del campo <i>flagPorDefectoNull</i>
     *
     * @return <i>true</i> si el campo est&aacute; en estado NULL, <i>false</i> en caso contrario
     */
    public boolean isNullFlagPorDefecto()
    {
        return this.flagPorDefectoNull;
    }
	
    /**
     * Obtiene el valor del campo ENTREGA_REPARTIDA
     *
     * @return valor del campo ENTREGA_REPARTIDA
     */
    public boolean getEntregaRepartida()
    {
        return this.entregaRepartida;
    }

    /**
     * Establece el valor para el campo ENTREGA_REPARTIDA
     *
     * @param _entregaRepartida valor
     */
    public void setEntregaRepartida(boolean _entregaRepartida)
    {
        // Marks the column present whatever boolean is passed.
        this.entregaRepartida = _entregaRepartida;
        this.entregaRepartidaModified = true;
        this.entregaRepartidaNull = false;
    }

    /**
     * Establece el valor <i>null</i> para el campo ENTREGA_REPARTIDA
     *
     */
    public void setNullEntregaRepartida()
    {
        // Writes false; a NULL column and one set to false differ only in isNullEntregaRepartida.
        this.entregaRepartida = (boolean)false;
        this.entregaRepartidaModified = true;
        this.entregaRepartidaNull = true;
		
    }
	
    /**
     * Calcula la suma de la columna ENTREGA_REPARTIDA para todos los registros coincidentes con el criterio recibido
     *
     * @param _connection conexi&oacute;n con la base de datos a utilizar
     * @param _where criterio de b&uacute;squeda
     * @return resultado de la suma
	 * @throws SQLException ante un error en la conexi&oacute;n con la base de datos
     */
    public static double sumEntregaRepartida(Connection _connection, String _where) throws SQLException
    {
    	return sumByCriteria(_connection, _where, "ENTREGA_REPARTIDA");
    }
	
    /**
     * Obtiene el valor del campo <i>entregaRepartidaNull</i>
     *
     * @return <i>true</i> si el campo est&aacute; en estado NULL, <i>false</i> en caso contrario
     */
    public boolean isNullEntregaRepartida()
    {
        return this.entregaRepartidaNull;
    }
	
    /**
     * Obtiene el valor del campo COD_REGUL
     *
     * @return valor del campo COD_REGUL
     */
    public long getCodRegul()
    {
        return this.codRegul;
    }

    /**
     * Establece el valor para el campo COD_REGUL
     *
     * @param _codRegul valor
     */
    public void setCodRegul(long _codRegul)
    {
        // Stores the code as given, including 0, and clears the Null flag.
        this.codRegul = _codRegul;
        this.codRegulModified = true;
        this.codRegulNull = false;
    }

    /**
     * Establece el valor <i>null</i> para el campo COD_REGUL
     *
     */
    public void setNullCodRegul()
    {
        // A NULL code reads back as 0 through getCodRegul.
        this.codRegul = (long)0;
        this.codRegulModified = true;
        this.codRegulNull = true;
		
    }
	
    /**
     * Calcula la suma de la columna COD_REGUL para todos los registros coincidentes con el criterio recibido
     *
     * @param _connection conexi&oacute;n con la base de datos a utilizar
     * @param _where criterio de b&uacute;squeda
     * @return resultado de la suma
	 * @throws SQLException ante un error en la conexi&oacute;n con la base de datos
     */
    public static double sumCodRegul(Connection _connection, String _where) throws SQLException
    {
    	return sumByCriteria(_connection, _where, "COD_REGUL");
    }
	
    /**
     * Obtiene el valor del campo <i>codRegulNull</i>
     *
     * @return <i>true</i> si el campo est&aacute; en estado NULL, <i>false</i> en caso contrario
     */
    public boolean isNullCodRegul()
    {
        return this.codRegulNull;
    }
	
    /**
     * Obtiene el valor del campo TIPO_MUESTREO
     *
     * @return valor del campo TIPO_MUESTREO
     */
    public long getTipoMuestreo()
    {
        return this.tipoMuestreo;
    }

    /**
     * Establece el valor para el campo TIPO_MUESTREO
     *
     * @param _tipoMuestreo valor
     */
    public void setTipoMuestreo(long _tipoMuestreo)
    {
        // Any long is accepted; no set of allowed values is checked here.
        this.tipoMuestreo = _tipoMuestreo;
        this.tipoMuestreoModified = true;
        this.tipoMuestreoNull = false;
    }

    /**
     * Establece el valor <i>null</i> para el campo TIPO_MUESTREO
     *
     */
    public void setNullTipoMuestreo()
    {
        // Resets to 0, so isNullTipoMuestreo is the only way to see that no value is present.
        this.tipoMuestreo = (long)0;
        this.tipoMuestreoModified = true;
        this.tipoMuestreoNull = true;
		
    }
	
    /**
     * Calcula la suma de la columna TIPO_MUESTREO para todos los registros coincidentes con el criterio recibido
     *
     * @param _connection conexi&oacute;n con la base de datos a utilizar
     * @param _where criterio de b&uacute;squeda
     * @return resultado de la suma
	 * @throws SQLException ante un error en la conexi&oacute;n con la base de datos
     */
    public static double sumTipoMuestreo(Connection _connection, String _where) throws SQLException
    {
    	return sumByCriteria(_connection, _where, "TIPO_MUESTREO");
    }
	
    /**
     * Obtiene el valor del campo <i>tipoMuestreoNull</i>
     *
     * @return <i>true</i> si el campo est&aacute; en estado NULL, <i>false</i> en caso contrario
     */
    public boolean isNullTipoMuestreo()
    {
        return this.tipoMuestreoNull;
    }
	
    /**
     * Obtiene el valor del campo CANTIDAD_PUNTO_ENTREGA
     *
     * @return valor del campo CANTIDAD_PUNTO_ENTREGA
     */
    public double getCantidadPuntoEntrega()
    {
        return this.cantidadPuntoEntrega;
    }

    /**
     * Establece el valor para el campo CANTIDAD_PUNTO_ENTREGA
     *
     * @param _cantidadPuntoEntrega valor
     */
    public void setCantidadPuntoEntrega(double _cantidadPuntoEntrega)
    {
        // Any double, including 0, is stored as a present quantity.
        this.cantidadPuntoEntrega = _cantidadPuntoEntrega;
        this.cantidadPuntoEntregaModified = true;
        this.cantidadPuntoEntregaNull = false;
    }

    /**
     * Establece el valor <i>null</i> para el campo CANTIDAD_PUNTO_ENTREGA
     *
     */
    public void setNullCantidadPuntoEntrega()
    {
        // A NULL quantity reads back as 0 through getCantidadPuntoEntrega.
        this.cantidadPuntoEntrega = (double)0;
        this.cantidadPuntoEntregaModified = true;
        this.cantidadPuntoEntregaNull = true;
		
    }
	
    /**
     * Calcula la suma de la columna CANTIDAD_PUNTO_ENTREGA para todos los registros coincidentes con el criterio recibido
     *
     * @param _connection conexi&oacute;n con la base de datos a utilizar
     * @param _where criterio de b&uacute;squeda
     * @return resultado de la suma
	 * @throws SQLException ante un error en la conexi&oacute;n con la base de datos
     */
    public static double sumCantidadPuntoEntrega(Connection _connection, String _where) throws SQLException
    {
    	return sumByCriteria(_connection, _where, "CANTIDAD_PUNTO_ENTREGA");
    }
	
    /**
     * Obtiene el valor del campo <i>cantidadPuntoEntregaNull</i>
     *
     * @return <i>true</i> si el campo est&aacute; en estado NULL, <i>false</i> en caso contrario
     */
    public boolean isNullCantidadPuntoEntrega()
    {
        return this.cantidadPuntoEntregaNull;
    }
	
    /**
     * Obtiene el valor del campo CANT_FIRST_STICK
     *
     * @return valor del campo CANT_FIRST_STICK
     */
    public double getCantFirstStick()
    {
        return this.cantFirstStick;
    }

    /**
     * Establece el valor para el campo CANT_FIRST_STICK
     *
     * @param _cantFirstStick valor
     */
    public void setCantFirstStick(double _cantFirstStick)
    {
        // Stored without a range check and marked present and modified.
        this.cantFirstStick = _cantFirstStick;
        this.cantFirstStickModified = true;
        this.cantFirstStickNull = false;
    }

    /**
     * Establece el valor <i>null</i> para el campo CANT_FIRST_STICK
     *
     */
    public void setNullCantFirstStick()
    {
        // Reads back as 0 after this call; check isNullCantFirstStick to tell it from a measured
        // 0.
        this.cantFirstStick = (double)0;
        this.cantFirstStickModified = true;
        this.cantFirstStickNull = true;
		
    }
	
    /**
     * Calcula la suma de la columna CANT_FIRST_STICK para todos los registros coincidentes con el criterio recibido
     *
     * @param _connection conexi&oacute;n con la base de datos a utilizar
     * @param _where criterio de b&uacute;squeda
     * @return resultado de la suma
	 * @throws SQLException ante un error en la conexi&oacute;n con la base de datos
     */
    public static double sumCantFirstStick(Connection _connection, String _where) throws SQLException
    {
    	return sumByCriteria(_connection, _where, "CANT_FIRST_STICK");
    }
	
    /**
     * Obtiene el valor del campo <i>cantFirstStickNull</i>
     *
     * @return <i>true</i> si el campo est&aacute; en estado NULL, <i>false</i> en caso contrario
     */
    public boolean isNullCantFirstStick()
    {
        return this.cantFirstStickNull;
    }
	
    /**
     * Obtiene el valor del campo CANT_SECOND_STICK
     *
     * @return valor del campo CANT_SECOND_STICK
     */
    public double getCantSecondStick()
    {
        return this.cantSecondStick;
    }

    /**
     * Establece el valor para el campo CANT_SECOND_STICK
     *
     * @param _cantSecondStick valor
     */
    public void setCantSecondStick(double _cantSecondStick)
    {
        // Stored without a range check and marked present and modified.
        this.cantSecondStick = _cantSecondStick;
        this.cantSecondStickModified = true;
        this.cantSecondStickNull = false;
    }

    /**
     * Establece el valor <i>null</i> para el campo CANT_SECOND_STICK
     *
     */
    public void setNullCantSecondStick()
    {
        // Reads back as 0 after this call; check isNullCantSecondStick to tell it from a measured
        // 0.
        this.cantSecondStick = (double)0;
        this.cantSecondStickModified = true;
        this.cantSecondStickNull = true;
		
    }
	
    /**
     * Calcula la suma de la columna CANT_SECOND_STICK para todos los registros coincidentes con el criterio recibido
     *
     * @param _connection conexi&oacute;n con la base de datos a utilizar
     * @param _where criterio de b&uacute;squeda
     * @return resultado de la suma
	 * @throws SQLException ante un error en la conexi&oacute;n con la base de datos
     */
    public static double sumCantSecondStick(Connection _connection, String _where) throws SQLException
    {
    	return sumByCriteria(_connection, _where, "CANT_SECOND_STICK");
    }
	
    /**
     * Obtiene el valor del campo <i>cantSecondStickNull</i>
     *
     * @return <i>true</i> si el campo est&aacute; en estado NULL, <i>false</i> en caso contrario
     */
    public boolean isNullCantSecondStick()
    {
        return this.cantSecondStickNull;
    }
	
    /**
     * Obtiene el valor del campo CANT_FIRST_BRIDGE
     *
     * @return valor del campo CANT_FIRST_BRIDGE
     */
    public double getCantFirstBridge()
    {
        return this.cantFirstBridge;
    }

    /**
     * Establece el valor para el campo CANT_FIRST_BRIDGE
     *
     * @param _cantFirstBridge valor
     */
    public void setCantFirstBridge(double _cantFirstBridge)
    {
        // Any double is accepted and the Null flag is cleared.
        this.cantFirstBridge = _cantFirstBridge;
        this.cantFirstBridgeModified = true;
        this.cantFirstBridgeNull = false;
    }

    /**
     * Establece el valor <i>null</i> para el campo CANT_FIRST_BRIDGE
     *
     */
    public void setNullCantFirstBridge()
    {
        // getCantFirstBridge returns 0 for a NULL column.
        this.cantFirstBridge = (double)0;
        this.cantFirstBridgeModified = true;
        this.cantFirstBridgeNull = true;
		
    }
	
    /**
     * Calcula la suma de la columna CANT_FIRST_BRIDGE para todos los registros coincidentes con el criterio recibido
     *
     * @param _connection conexi&oacute;n con la base de datos a utilizar
     * @param _where criterio de b&uacute;squeda
     * @return resultado de la suma
	 * @throws SQLException ante un error en la conexi&oacute;n con la base de datos
     */
    public static double sumCantFirstBridge(Connection _connection, String _where) throws SQLException
    {
    	return sumByCriteria(_connection, _where, "CANT_FIRST_BRIDGE");
    }
	
    /**
     * Obtiene el valor del campo <i>cantFirstBridgeNull</i>
     *
     * @return <i>true</i> si el campo est&aacute; en estado NULL, <i>false</i> en caso contrario
     */
    public boolean isNullCantFirstBridge()
    {
        return this.cantFirstBridgeNull;
    }
	
    /**
     * Obtiene el valor del campo CANT_SECOND_BRIDGE
     *
     * @return valor del campo CANT_SECOND_BRIDGE
     */
    public double getCantSecondBridge()
    {
        return this.cantSecondBridge;
    }

    /**
     * Establece el valor para el campo CANT_SECOND_BRIDGE
     *
     * @param _cantSecondBridge valor
     */
    public void setCantSecondBridge(double _cantSecondBridge)
    {
        // Any double is accepted and the Null flag is cleared.
        this.cantSecondBridge = _cantSecondBridge;
        this.cantSecondBridgeModified = true;
        this.cantSecondBridgeNull = false;
    }

    /**
     * Establece el valor <i>null</i> para el campo CANT_SECOND_BRIDGE
     *
     */
    public void setNullCantSecondBridge()
    {
        // getCantSecondBridge returns 0 for a NULL column.
        this.cantSecondBridge = (double)0;
        this.cantSecondBridgeModified = true;
        this.cantSecondBridgeNull = true;
		
    }
	
    /**
     * Calcula la suma de la columna CANT_SECOND_BRIDGE para todos los registros coincidentes con el criterio recibido
     *
     * @param _connection conexi&oacute;n con la base de datos a utilizar
     * @param _where criterio de b&uacute;squeda
     * @return resultado de la suma
	 * @throws SQLException ante un error en la conexi&oacute;n con la base de datos
     */
    public static double sumCantSecondBridge(Connection _connection, String _where) throws SQLException
    {
    	return sumByCriteria(_connection, _where, "CANT_SECOND_BRIDGE");
    }
	
    /**
     * Obtiene el valor del campo <i>cantSecondBridgeNull</i>
     *
     * @return <i>true</i> si el campo est&aacute; en estado NULL, <i>false</i> en caso contrario
     */
    public boolean isNullCantSecondBridge()
    {
        return this.cantSecondBridgeNull;
    }
	
    /**
     * Obtiene el valor del campo CANT_FIRST_TANK
     *
     * @return valor del campo CANT_FIRST_TANK
     */
    public double getCantFirstTank()
    {
        return this.cantFirstTank;
    }

    /**
     * Establece el valor para el campo CANT_FIRST_TANK
     *
     * @param _cantFirstTank valor
     */
    public void setCantFirstTank(double _cantFirstTank)
    {
        // Stored as given and marked present and modified.
        this.cantFirstTank = _cantFirstTank;
        this.cantFirstTankModified = true;
        this.cantFirstTankNull = false;
    }

    /**
     * Establece el valor <i>null</i> para el campo CANT_FIRST_TANK
     *
     */
    public void setNullCantFirstTank()
    {
        // A NULL tank quantity reads back as 0; isNullCantFirstTank tells the two apart.
        this.cantFirstTank = (double)0;
        this.cantFirstTankModified = true;
        this.cantFirstTankNull = true;
		
    }
	
    /**
     * Calcula la suma de la columna CANT_FIRST_TANK para todos los registros coincidentes con el criterio recibido
     *
     * @param _connection conexi&oacute;n con la base de datos a utilizar
     * @param _where criterio de b&uacute;squeda
     * @return resultado de la suma
	 * @throws SQLException ante un error en la conexi&oacute;n con la base de datos
     */
    public static double sumCantFirstTank(Connection _connection, String _where) throws SQLException
    {
    	return sumByCriteria(_connection, _where, "CANT_FIRST_TANK");
    }
	
    /**
     * Obtiene el valor del campo <i>cantFirstTankNull</i>
     *
     * @return <i>true</i> si el campo est&aacute; en estado NULL, <i>false</i> en caso contrario
     */
    public boolean isNullCantFirstTank()
    {
        return this.cantFirstTankNull;
    }
	
    /**
     * Obtiene el valor del campo CANT_SECOND_TANK
     *
     * @return valor del campo CANT_SECOND_TANK
     */
    public double getCantSecondTank()
    {
        return this.cantSecondTank;
    }

    /**
     * Establece el valor para el campo CANT_SECOND_TANK
     *
     * @param _cantSecondTank valor
     */
    public void setCantSecondTank(double _cantSecondTank)
    {
        // Stored as given and marked present and modified.
        this.cantSecondTank = _cantSecondTank;
        this.cantSecondTankModified = true;
        this.cantSecondTankNull = false;
    }

    /**
     * Establece el valor <i>null</i> para el campo CANT_SECOND_TANK
     *
     */
    public void setNullCantSecondTank()
    {
        // A NULL tank quantity reads back as 0; isNullCantSecondTank tells the two apart.
        this.cantSecondTank = (double)0;
        this.cantSecondTankModified = true;
        this.cantSecondTankNull = true;
		
    }
	
    /**
     * Calcula la suma de la columna CANT_SECOND_TANK para todos los registros coincidentes con el criterio recibido
     *
     * @param _connection conexi&oacute;n con la base de datos a utilizar
     * @param _where criterio de b&uacute;squeda
     * @return resultado de la suma
	 * @throws SQLException ante un error en la conexi&oacute;n con la base de datos
     */
    public static double sumCantSecondTank(Connection _connection, String _where) throws SQLException
    {
    	return sumByCriteria(_connection, _where, "CANT_SECOND_TANK");
    }
	
    /**
     * Obtiene el valor del campo <i>cantSecondTankNull</i>
     *
     * @return <i>true</i> si el campo est&aacute; en estado NULL, <i>false</i> en caso contrario
     */
    public boolean isNullCantSecondTank()
    {
        return this.cantSecondTankNull;
    }
	
    /**
     * Obtiene el valor del campo PRICE_BRIDGE
     *
     * @return valor del campo PRICE_BRIDGE
     */
    public double getPriceBridge()
    {
        return this.priceBridge;
    }

    /**
     * Establece el valor para el campo PRICE_BRIDGE
     *
     * @param _priceBridge valor
     */
    public void setPriceBridge(double _priceBridge)
    {
        // Any double is accepted as the price, including 0 and negatives.
        this.priceBridge = _priceBridge;
        this.priceBridgeModified = true;
        this.priceBridgeNull = false;
    }

    /**
     * Establece el valor <i>null</i> para el campo PRICE_BRIDGE
     *
     */
    public void setNullPriceBridge()
    {
        // A NULL price reads back as 0 through getPriceBridge.
        this.priceBridge = (double)0;
        this.priceBridgeModified = true;
        this.priceBridgeNull = true;
		
    }
	
    /**
     * Calcula la suma de la columna PRICE_BRIDGE para todos los registros coincidentes con el criterio recibido
     *
     * @param _connection conexi&oacute;n con la base de datos a utilizar
     * @param _where criterio de b&uacute;squeda
     * @return resultado de la suma
	 * @throws SQLException ante un error en la conexi&oacute;n con la base de datos
     */
    public static double sumPriceBridge(Connection _connection, String _where) throws SQLException
    {
    	return sumByCriteria(_connection, _where, "PRICE_BRIDGE");
    }
	
    /**
     * Obtiene el valor del campo <i>priceBridgeNull</i>
     *
     * @return <i>true</i> si el campo est&aacute; en estado NULL, <i>false</i> en caso contrario
     */
    public boolean isNullPriceBridge()
    {
        return this.priceBridgeNull;
    }
	
    /**
     * Obtiene el valor del campo COIN_PRICE_BRIDGE
     *
     * @return valor del campo COIN_PRICE_BRIDGE
     */
    public long getCoinPriceBridge()
    {
        return this.coinPriceBridge;
    }

    /**
     * Establece el valor para el campo COIN_PRICE_BRIDGE
     *
     * @param _coinPriceBridge valor
     */
    public void setCoinPriceBridge(long _coinPriceBridge)
    {
        // Any long is stored as given and marked present.
        this.coinPriceBridge = _coinPriceBridge;
        this.coinPriceBridgeModified = true;
        this.coinPriceBridgeNull = false;
    }

    /**
     * Establece el valor <i>null</i> para el campo COIN_PRICE_BRIDGE
     *
     */
    public void setNullCoinPriceBridge()
    {
        // Resets to 0, so a NULL value and a stored 0 look the same through getCoinPriceBridge.
        this.coinPriceBridge = (long)0;
        this.coinPriceBridgeModified = true;
        this.coinPriceBridgeNull = true;
		
    }
	
    /**
     * Calcula la suma de la columna COIN_PRICE_BRIDGE para todos los registros coincidentes con el criterio recibido
     *
     * @param _connection conexi&oacute;n con la base de datos a utilizar
     * @param _where criterio de b&uacute;squeda
     * @return resultado de la suma
	 * @throws SQLException ante un error en la conexi&oacute;n con la base de datos
     */
    public static double sumCoinPriceBridge(Connection _connection, String _where) throws SQLException
    {
    	// Long column summed into a double, which is exact only up to 2^53.
    	return sumByCriteria(_connection, _where, "COIN_PRICE_BRIDGE");
    }
	
    /**
     * Obtiene el valor del campo <i>coinPriceBridgeNull</i>
     *
     * @return <i>true</i> si el campo est&aacute; en estado NULL, <i>false</i> en caso contrario
     */
    public boolean isNullCoinPriceBridge()
    {
        return this.coinPriceBridgeNull;
    }
	
    /**
     * Obtiene el valor del campo CANTIDAD_FACTURABLE
     *
     * @return valor del campo CANTIDAD_FACTURABLE
     */
    public double getCantidadFacturable()
    {
        return this.cantidadFacturable;
    }

    /**
     * Establece el valor para el campo CANTIDAD_FACTURABLE
     *
     * @param _cantidadFacturable valor
     */
    public void setCantidadFacturable(double _cantidadFacturable)
    {
        // Any double is stored, including 0 and negatives, and the Null flag is cleared.
        this.cantidadFacturable = _cantidadFacturable;
        this.cantidadFacturableModified = true;
        this.cantidadFacturableNull = false;
    }

    /**
     * Establece el valor <i>null</i> para el campo CANTIDAD_FACTURABLE
     *
     */
    public void setNullCantidadFacturable()
    {
        // A NULL billable quantity reads back as 0 through getCantidadFacturable.
        this.cantidadFacturable = (double)0;
        this.cantidadFacturableModified = true;
        this.cantidadFacturableNull = true;
		
    }
	
    /**
     * Calcula la suma de la columna CANTIDAD_FACTURABLE para todos los registros coincidentes con el criterio recibido
     *
     * @param _connection conexi&oacute;n con la base de datos a utilizar
     * @param _where criterio de b&uacute;squeda
     * @return resultado de la suma
	 * @throws SQLException ante un error en la conexi&oacute;n con la base de datos
     */
    public static double sumCantidadFacturable(Connection _connection, String _where) throws SQLException
    {
    	return sumByCriteria(_connection, _where, "CANTIDAD_FACTURABLE");
    }
	
    /**
     * Obtiene el valor del campo <i>cantidadFacturableNull</i>
     *
     * @return <i>true</i> si el campo est&aacute; en estado NULL, <i>false</i> en caso contrario
     */
    public boolean isNullCantidadFacturable()
    {
        return this.cantidadFacturableNull;
    }
	
    /**
     * Obtiene el valor del campo PRECIO_REFER_PRO
     *
     * @return valor del campo PRECIO_REFER_PRO
     */
    public double getPrecioReferPro()
    {
        return this.precioReferPro;
    }

    /**
     * Establece el valor para el campo PRECIO_REFER_PRO
     *
     * @param _precioReferPro valor
     */
    public void setPrecioReferPro(double _precioReferPro)
    {
        // Any double is stored and marked present and modified.
        this.precioReferPro = _precioReferPro;
        this.precioReferProModified = true;
        this.precioReferProNull = false;
    }

    /**
     * Establece el valor <i>null</i> para el campo PRECIO_REFER_PRO
     *
     */
    public void setNullPrecioReferPro()
    {
        // The value becomes 0 and the column is marked NULL and modified.
        this.precioReferPro = (double)0;
        this.precioReferProModified = true;
        this.precioReferProNull = true;
		
    }
}
