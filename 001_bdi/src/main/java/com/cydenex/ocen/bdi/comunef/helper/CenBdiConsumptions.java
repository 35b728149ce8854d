/*
 * Mutable record of one consumption entry: its date, the central, group and fuel identifiers,
 * three amounts labelled unverified, validated and authorized, a unit code and a reliability flag.
 * It declares no constructor, so the numbers start at zero, the flag at false and the date at
 * null.
 */
package com.cydenex.ocen.bdi.comunef.helper;

public class CenBdiConsumptions {
	
	private java.sql.Date dateConsumption;
	private long central;
	private long group;
	private long fuelType;
	private long subTypeFuel;
	private long fuel;
	private double unverifiedConsumption;
	private double validatedConsumption;
	private double authorizedConsumption;
	private long unitCode;
	private boolean reliable;

	/**
	 * The date is held in the dateConsumption field; getDate and setDate are its only accessors.
	 */
	public java.sql.Date getDate() {
		return dateConsumption;
	}

	public void setDate(java.sql.Date date) {
		this.dateConsumption = date;
	}

	public long getCentral() {
		return central;
	}

	public void setCentral(long central) {
		this.central = central;
	}

	public long getGroup() {
		return group;
	}

	public void setGroup(long group) {
		this.group = group;
	}

	public long getFuelType() {
		return fuelType;
	}

	public void setFuelType(long fuelType) {
		this.fuelType = fuelType;
	}

	public long getSubTypeFuel() {
		return subTypeFuel;
	}

	public void setSubTypeFuel(long subTypeFuel) {
		this.subTypeFuel = subTypeFuel;
	}

	/**
	 * The fuel identifier is read with getCombustible but written with setFuel, so code that pairs
	 * getters and setters by name will not match them.
	 */
	public long getCombustible() {
		return fuel;
	}

	public void setFuel(long fuel) {
		this.fuel = fuel;
	}

	public double getUnverifiedConsumption() {
		return unverifiedConsumption;
	}

	public void setUnverifiedConsumption(double unverifiedConsumption) {
		this.unverifiedConsumption = unverifiedConsumption;
	}

	public double getValidatedConsumption() {
		return validatedConsumption;
	}

	public void setValidatedConsumption(double validatedConsumption) {
		this.validatedConsumption = validatedConsumption;
	}

	public double getAuthorizedConsumption() {
		return authorizedConsumption;
	}

	public void setAuthorizedConsumption(double authorizedConsumption) {
		this.authorizedConsumption = authorizedConsumption;
	}

	public long getUnitCode() {
		return unitCode;
	}

	public void setUnitCode(long unitCode) {
		this.unitCode = unitCode;
	}

	public boolean getReliable() {
		return reliable;
	}

	public void setReliable(boolean reliable) {
		this.reliable = reliable;
	}


}
