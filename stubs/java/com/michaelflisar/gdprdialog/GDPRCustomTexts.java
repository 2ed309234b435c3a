// Stand-in for the GDPR dialog library (com.michaelflisar.gdprdialog), written for this app:
// the title and question shown in the consent dialog.
package com.michaelflisar.gdprdialog;

public class GDPRCustomTexts {

    String title;
    String question;

    public GDPRCustomTexts withTitle(String title) {
        this.title = title;
        return this;
    }

    public GDPRCustomTexts withQuestion(String question) {
        this.question = question;
        return this;
    }
}
