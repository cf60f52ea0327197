/*
 * Plain data holder with two constructors: one fills the int pair menhgia and xu, the other the
 * string pair thecao and nhanduoc, leaving the other pair at defaults.
 */
package com.ralvelio.jqkpro.object;

public class TyGia {
    public String thecao = "";
    public String nhanduoc = "";
    public int menhgia = 0;
    public int xu = 0;
    public int khuyenmai = 0;

    public TyGia(int menhgia, int xu) {
        this.menhgia = menhgia;
        this.xu = xu;
    }

    public TyGia(String thecao, String nhanduoc) {
        this.thecao = thecao;
        this.nhanduoc = nhanduoc;
    }

    /**
     * khuyenmai is set only here, never by a constructor.
     */
    public void setKhuyenmai(int km) {
        this.khuyenmai = km;
    }

}
