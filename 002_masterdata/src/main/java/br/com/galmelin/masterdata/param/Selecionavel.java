/*
 * Contract for objects carrying a boolean selected flag that callers can read and set.
 */
package br.com.galmelin.masterdata.param;

public interface Selecionavel {

	void setSelected(boolean b);

	boolean isSelected();
}
