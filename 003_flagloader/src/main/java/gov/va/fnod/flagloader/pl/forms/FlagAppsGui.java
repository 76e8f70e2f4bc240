package gov.va.fnod.flagloader.pl.forms;

public class FlagAppsGui {

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
    }

}
