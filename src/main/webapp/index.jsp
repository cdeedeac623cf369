<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="t" uri="/WEB-INF/wordcount.tld" %>
<t:wordCount word="${param.word}" imgPath="meme.png">${param.text}</t:wordCount>
