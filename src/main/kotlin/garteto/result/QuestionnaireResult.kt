package garteto.result

import garteto.questionnaire.QuestionnaireConfig

/** What the questionnaire led to: its title and the cards picked. */
data class QuestionnaireResult(val title: String?, val subtitle: String?, val cards: List<QuestionnaireConfig.Card>)
